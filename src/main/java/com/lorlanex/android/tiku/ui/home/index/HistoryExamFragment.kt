/*
 * Shows two swipeable pages, past exam papers and mock exams, in a ViewPager with two checkable
 * tabs above it that always mirror the selected page. onCreateView inflates the layout and hands
 * it to initView, which binds the views, sets up the header for the host activity, attaches the
 * pager adapter and page listener, and finally builds the tabs. initTabs has to run after mAdapter
 * is assigned because the tab labels come from the adapter's page titles. A tab click and a swipe
 * both go through updateTabState, so the bold and checked styling stays consistent.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.AppScreenAutoBaseFragment
import com.lorlanex.android.tiku.frg.historyandsimulte.CategoryHistoryRealFragment
import com.lorlanex.android.tiku.frg.historyandsimulte.CategorySimulExamFragment
import com.lorlanex.android.tiku.ui.home.HomeActivity
import com.lorlanex.android.tiku.ui.rank.RankActivity
import helper.HeaderHelper

/**
 * 文 件 名: HistoryExamFragment
 * 历年真题
 */
class HistoryExamFragment : AppScreenAutoBaseFragment() {
    private lateinit var mViewPager: ViewPager
    private lateinit var header: RelativeLayout
    private lateinit var tabContainer: LinearLayout
    private lateinit var tab1: CheckedTextView
    private lateinit var tab2: CheckedTextView
    private lateinit var tvArrowTitle: TextView
    private lateinit var ivRank: ImageView
    private lateinit var mAdapter: HistoryPagerAdapter
    /**
     * Stays null until initTabs runs, so any updateTabState call before then does nothing.
     */
    private var tabViews: Array<CheckedTextView>? = null

    companion object {
        fun create(): HistoryExamFragment {
            return HistoryExamFragment()
        }
    }

    override fun trackPageTitle(): String = "真题模考"

    private fun initView(view: View) {
        header = view.findViewById(R.id.rl_header)
        mViewPager = view.findViewById(R.id.vp_exams)
        tabContainer = view.findViewById(R.id.tab_drawer)
        tab1 = view.findViewById(R.id.drawer_tab_1)
        tab2 = view.findViewById(R.id.drawer_tab_2)
        tvArrowTitle = view.findViewById(R.id.tv_arrow_title)
        ivRank = view.findViewById(R.id.iv_rank)

        // Copied into a local val so the `is HomeActivity` smart cast holds. Inside HomeActivity
        // the back arrow and rank icon are hidden and HeaderHelper configures the header; in any
        // other host the arrow finishes that activity.
        val activity = activity
        if (activity is HomeActivity) {
            tvArrowTitle.visibility = View.GONE
            ivRank.visibility = View.GONE
            HeaderHelper.setupHeader(requireActivity(), header)
        } else {
            tvArrowTitle.visibility = View.VISIBLE
            tvArrowTitle.setOnClickListener {
                activity?.finish()
            }
            ivRank.visibility = View.VISIBLE
            ivRank.setOnClickListener {
                RankActivity.startRankActivity(requireActivity(), 2)
            }
        }

        mAdapter = HistoryPagerAdapter(childFragmentManager)
        mViewPager.adapter = mAdapter
        // With only two pages, a limit of 2 keeps both page fragments attached once they are
        // created, so switching tabs does not rebuild them.
        mViewPager.offscreenPageLimit = 2
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateTabState(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Must come after mAdapter is assigned above, since initTabs reads page titles from it;
        // calling it earlier would throw on the uninitialized lateinit.
        initTabs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cb_fragment_history_exam, container, false)
        initView(view)
        return view
    }

    fun initTabs() {
        tabViews = arrayOf(tab1, tab2)
        tabViews?.forEachIndexed { index, tab ->
            tab.tag = index
            tab.setOnClickListener { view ->
                val position = view.tag as Int
                // updateTabState is idempotent, so a second call from onPageSelected after the
                // page changes is harmless.
                updateTabState(position)
                mViewPager.currentItem = position
            }
            tab.text = mAdapter.getPageTitle(index)
            // Initially only the first tab is bold, matching the pager's starting page 0.
            tab.paint.isFakeBoldText = (index == 0)
        }
    }

    fun updateTabState(index: Int) {
        // Leaves exactly one tab checked and bold when index is 0 or 1; any other index unchecks
        // and unbolds both.
        tabViews?.forEachIndexed { i, tab ->
            if (i == index) {
                tab.isChecked = true
                tab.paint.isFakeBoldText = true
            } else {
                tab.isChecked = false
                tab.paint.isFakeBoldText = false
            }
        }
    }

    // behavior 1: only the current page's fragment is resumed
    inner class HistoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Any position other than 0 yields the mock exam page. FragmentPagerAdapter calls this
         * only when no fragment for that position is already held by the child FragmentManager.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> CategoryHistoryRealFragment.newInstance()
                else -> CategorySimulExamFragment.newInstance()
            }
        }

        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                // Position 0 is the past papers title and everything else is the mock exam title,
                // matching the getItem mapping.
                0 -> "历年真题"
                else -> "模拟考试"
            }
        }
    }
}
