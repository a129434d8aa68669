package com.lorlanex.android.tiku.common.base;

/**
 * A page that shows a web page inside a scrolling screen: the screen asks it whether it can still
 * scroll and hands it the rest of a fling.
 */
public abstract class BaseWebFragment extends BaseFragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void fling(int velocityY, long vsyncTimeNanos);

    public void dismissLoading() {
        hideLoading();
    }
}
