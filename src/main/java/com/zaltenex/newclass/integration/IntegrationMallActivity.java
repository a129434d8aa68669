/*
 * Builds the credits mall screen in code as a tab strip above a two-page pager (courses and
 * coupons) and lets the shown page handle the back key first. The pages live in one array that the
 * adapter both reads and writes back to. Back presses therefore reach the fragment actually on
 * screen, including one the fragment manager restored.
 */
package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.BaseFragment;
import com.zaltenex.newclass.integration.fragment.IntegrationCourseFragment;
import com.zaltenex.newclass.integration.fragment.IntegrationGoodsFragment;

/** The credits mall: the courses (by exam category) and the coupons that credits buy, a tab each. */
public class IntegrationMallActivity extends ModuleBaseActivity {
    /**
     * Titles are matched to pages by index, so this array and pages must keep the same length and
     * order.
     */
    private static final String[] TITLES = {"课程", "优惠券"};
    private final Fragment[] pages = {IntegrationCourseFragment.newInstance(), IntegrationGoodsFragment.newInstance()};
    private ViewPager viewPager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, IntegrationMallActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        viewPager = new ViewPager(this);
        // FragmentPagerAdapter tags its fragments using the container's id, so the pager needs a
        // fixed id to find them again.
        viewPager.setId(R.id.integration_mall_pager);
        root.addView(tabs, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A height of 0 with weight 1 gives the pager all the height the tabs leave.
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // With this behaviour only the current page is resumed; the other pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The superclass returns the fragment manager's existing fragment for this
                // position when there is one, so writing it back replaces the freshly built
                // instance with the one in use.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // If the shown page implements the back listener and returns true, the press is consumed;
        // otherwise the activity handles it.
        Fragment page = pages[viewPager.getCurrentItem()];
        if (page instanceof BaseFragment.OnBackPressedListener && ((BaseFragment.OnBackPressedListener) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
