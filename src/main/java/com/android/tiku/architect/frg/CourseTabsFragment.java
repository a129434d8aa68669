/*
 * Shows a two-page ViewPager under a row of CheckedTextView tabs and keeps the checked tab in step
 * with the visible page in both directions. Tab clicks call selectTab and move the pager, and
 * pager swipes call selectTab through the page listener. The inner adapter asks createFragment for
 * page 0 (a LiveFragment) or any other page (a MyCourseFragment) and takes titles from
 * getTabTitle. The current LiveFragment is kept so that updateQuestionBoxes can forward new boxes
 * to it.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseFragment;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.utils.HiidoUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CourseTabsFragment extends BaseFragment {

    @BindView(R.id.tabParentView)
    LinearLayout tabParentView;
    @BindView(R.id.tab1)
    CheckedTextView tab1;
    @BindView(R.id.tab2)
    CheckedTextView tab2;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private CheckedTextView[] tabs;
    /**
     * Created in onCreateView before initTabs, which reads page titles from it, so the adapter
     * must exist before the tabs are built.
     */
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Set both when a fresh LiveFragment is created and when the pager restores an existing one,
     * so it points at the live page instance; it stays null until page 0 has been built.
     */
    private LiveFragment liveFragment;

    public static CourseTabsFragment newInstance() {
        return new CourseTabsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_tabs_layout, null);
        ButterKnife.bind(this, view);

        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the host activity.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs for swipes and also for setCurrentItem from a tab click when the page changes,
            // so the tab state is set again here either way.
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // The analytics event fires only when page 1 becomes selected, not on page 0.
                if (position == 1) {
                    MobclickAgent.onEvent(getContext(), "Tiku_wodekecheng");
                    HiidoUtil.onEvent(getContext(), "Tiku_wodekecheng");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        initTabs();
        return view;
    }

    private void initTabs() {
        // Tabs are sized from the children of tabParentView, so every child must be a
        // CheckedTextView or the cast below throws ClassCastException.
        tabs = new CheckedTextView[tabParentView.getChildCount()];
        for (int i = 0; i < tabParentView.getChildCount(); i++) {
            tabs[i] = (CheckedTextView) tabParentView.getChildAt(i);
            // The tag stores the tab's index so the shared click handler can tell which tab was
            // tapped, for example tab 1 carries Integer 1 and moves the pager to page 1.
            tabs[i].setTag(Integer.valueOf(i));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int position = (Integer) v.getTag();
                    selectTab(position);
                    mViewPager.setCurrentItem(position);
                }
            });
            // Tab text comes from the adapter, which delegates to getTabTitle, so tab labels and
            // page titles come from a single source.
            tabs[i].setText(pagerAdapter.getPageTitle(i));
        }
    }

    private void selectTab(final int index) {
        // Guards calls that arrive before initTabs has filled the array.
        if (tabs == null || tabs.length <= 0) return;
        // Exactly one tab is checked when index is in range; an index outside 0 to length minus 1
        // leaves every tab unchecked.
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tabs[i].setChecked(true);
            } else {
                tabs[i].setChecked(false);
            }
        }
    }

    protected Fragment createFragment(int position) {
        // Any position other than 0 yields a MyCourseFragment, so the page count in getCount alone
        // limits how many pages exist.
        if (position == 0) {
            liveFragment = LiveFragment.newInstance();
            return liveFragment;
        } else {
            return MyCourseFragment.newInstance();
        }
    }

    /**
     * Drops the list when page 0 has not been built yet, because liveFragment is still null then.
     */
    public void updateQuestionBoxes(List<QuestionBox> boxList) {
        if (liveFragment != null) {
            liveFragment.updateQuestionBoxes(boxList);
        }
    }

    protected CharSequence getTabTitle(int position) {
        if (position == 0) {
            return "直播课堂";
        } else {
            return "我的课程";
        }
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * FragmentPagerAdapter reuses a fragment already held by the fragment manager and calls
         * getItem only when none exists, so after a restore createFragment is skipped; this
         * override recaptures the restored LiveFragment instead.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof LiveFragment) {
                liveFragment = (LiveFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitle(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * each page is destroyed and instantiated again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
