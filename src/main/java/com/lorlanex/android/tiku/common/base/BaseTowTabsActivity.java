/*
 * Hosts exactly two pages in a ViewPager linked to a tab strip. The anonymous FragmentPagerAdapter
 * asks the subclass's createPage and getPageTitle for each position. The screen registers on the
 * default EventBus once the pager is set up and unregisters in onDestroy before the base teardown.
 * getCurrentFragment finds an already built page by the tag the pager adapter gives it.
 */
package com.lorlanex.android.tiku.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;

import de.greenrobot.event.EventBus;

/**
 * A screen of two tabs, each page built by createPage and titled by getPageTitle; it takes the app's
 * events (onEventMainThread) while it lives.
 */
public abstract class BaseTowTabsActivity extends BaseActivity {
    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    protected abstract BaseFragment createPage(int position);

    protected abstract CharSequence getPageTitle(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base_category_tab);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT the other tab's page can stay built but is
        // held at most started, so only the visible page runs onResume.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return createPage(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return BaseTowTabsActivity.this.getPageTitle(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The page of the current tab; null until it was built. */
    @Nullable
    public BaseFragment getCurrentFragment() {
        // This relies on the adapter's default getItemId returning the position, so the second
        // tab's page is tagged android:switcher: then the pager's id then :1.
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(
                BaseFragment.makeFragmentName(viewPager.getId(), viewPager.getCurrentItem()));
    }
}
