/*
 * Adapts a list of FragmentPage entries to I_2 by position, using the list size as the page count
 * and each entry's fragment and title as that page's content.
 */
package com.lorlanex.android.tiku.common.ui.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.I_2;

import java.util.List;

public class CommonViewPagerAdapter extends I_2 {

    private List<FragmentPage> mFragmentPages;

    public CommonViewPagerAdapter(FragmentManager fm, List<FragmentPage> fragmentPages) {
        super(fm);
        // Keeps the caller's list itself, so later changes to it show through here; a null list
        // gives zero pages.
        this.mFragmentPages = fragmentPages;
    }


    @Override
    public int getCount() {
        return mFragmentPages != null ? mFragmentPages.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list yields a null fragment; a position past the end throws from
        // List.get.
        return mFragmentPages != null && mFragmentPages.size() > 0 ?
                mFragmentPages.get(position).getFragment() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(mFragmentPages != null && mFragmentPages.size() > 0) {
            FragmentPage fragmentPage = mFragmentPages.get(position);
            if(fragmentPage != null) {
                return fragmentPage.getTitle();
            }
        }
        // A null or empty list, or a null entry, gives an empty title rather than null.
        return "";
    }
}
