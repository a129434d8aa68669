package com.android.tiku.architect.common.base;

import com.lorlanex.android.tiku.common.base.BaseFragment;

/**
 * A page of a pager under a ScrollableLayout: it tells whether its content can scroll further, and
 * takes the rest of a fling the header did not use.
 */
public abstract class ScrollLayoutViewPagerFragment extends BaseFragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void onFlingOver(int velocityY, long duration);
}
