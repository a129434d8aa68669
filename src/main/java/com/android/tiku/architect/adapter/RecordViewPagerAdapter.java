/*
 * Backs a ViewPager with a fixed list of fragments and attaches itself to the pager in the
 * constructor.
 */
package com.android.tiku.architect.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** The pages of the exercise records, one fragment each; it sets itself on the pager. */
public class RecordViewPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public RecordViewPagerAdapter(FragmentManager fm, ViewPager pager, List<? extends Fragment> fragments) {
        // With this behaviour only the current page's fragment reaches the resumed state; the
        // others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        // The adapter is set before the constructor returns, so the fragment list must already be
        // filled.
        pager.setAdapter(this);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
