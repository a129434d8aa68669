/*
 * Hosts three child page fragments (recorded courses, live courses and papers) in a ViewPager with
 * a matching TabLayout. onCreateView builds the pager adapter on the child fragment manager. The
 * adapter records each page's fragment tag as the pager instantiates that page. When the user
 * selects a page, the listener maps the position back to its tag, finds the live fragment and
 * calls its onPageVisible.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseFragment;
import com.android.tiku.architect.utils.DpUtils;
import com.android.tiku.common.widgets.tablayout.TabLayout;

/**
 * 我的课程
 */
public class MyCourseFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    protected ViewPagerFragmentAdapter pagerAdapter;

    private class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Maps each page position to the tag the FragmentManager gave the fragment at that
         * position. It is filled only in instantiateItem.
         */
        private SparseArray fragmentTags = new SparseArray<>(3);

        public ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either creates the fragment through getItem or reuses one already
            // attached, so recording the tag here covers both cases.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                fragmentTags.put(position, f.getTag());
            }
            return obj;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return MyRecordCourseFragment.newInstance();
            } else if (position == 1) {
                return MyOnlineCourseFragment.newInstance();
            }
            // Any position other than 0 or 1 falls through to the paper page. getCount limits
            // positions to 0, 1 and 2.
            return MyPaperExamFragment.newInstance();
        }

        public Fragment getFragment(int position) {
            String tag = (String) fragmentTags.get(position);
            // The tag is missing until the pager has instantiated this position, so callers get
            // null and must handle it.
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return getChildFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Each title is padded with two spaces on each side, which widens the tab text.
                return "  " + "录播" + "  ";
            } else if (position == 1) {
                return "  " + "直播" + "  ";
            }
            return "  " + "试卷" + "  ";
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so a notifyDataSetChanged call makes the pager drop
            // and re-add its pages instead of keeping the current ones.
            return POSITION_NONE;
        }
    }

    public static MyCourseFragment newInstance() {
        MyCourseFragment fragment = new MyCourseFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_mine_courses_fg_layout, null);
        ButterKnife.bind(this, view);
        pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all of them instantiated whichever page is shown.
        // That means every position gets its tag recorded.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast requires each page fragment to extend BaseFragment. A null result,
                // which happens when the page has not been created yet, is skipped.
                BaseFragment fragment = (BaseFragment) pagerAdapter.getFragment(position);
                if (fragment != null) {
                    fragment.onPageVisible();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the adapter is set, because the tabs are built from the adapter's page
        // count and titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setIndicatorMarginLeft(DpUtils.dp2px(getContext(), 50.0F));
        mTabLayout.setIndicatorMarginRight(DpUtils.dp2px(getContext(), 50.0F));
        return view;
    }
}
