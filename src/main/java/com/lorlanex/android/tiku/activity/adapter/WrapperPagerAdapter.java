package com.lorlanex.android.tiku.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * The question screens' pager adapter: one fragment a question (or group header), made by the
 * screen.
 */
public abstract class WrapperPagerAdapter extends HqFragmentStatePagerAdapter {

    public WrapperPagerAdapter(@NonNull FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public WrapperPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
