package com.zaltenex.edu.module.goods.recommend;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The goods panel's category tabs: one per page of its pager, titled as the pager's adapter
 * titles the page.
 */
public class CustomViewTabLayout extends TabLayout {
    private ViewPager viewPager;

    public CustomViewTabLayout(Context context) {
        super(context);
    }

    public CustomViewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        this.viewPager = viewPager;
    }

    /** Titles the tabs anew from the pager's adapter. */
    public void refreshTabs() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getTabCount() && i < adapter.getCount(); i++) {
            getTabAt(i).setText(adapter.getPageTitle(i));
        }
    }
}
