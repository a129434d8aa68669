/*
 * Shows a goods group's course schedules as tabs over a ViewPager, with one child schedule
 * fragment per entry. initView wires a retry click on the status view, attaches a
 * ScheduleListPresenter to this view and asks it for the group's schedules. The presenter answers
 * through showSchedules, which stores the list, builds the pager adapter and custom tabs, and
 * links the tab strip and pager in both directions. The schedules field is shared with
 * SchedulePagerAdapter, which reads it for page count, pages and titles. The presenter is detached
 * in onDestroy.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velrono.data.server.goodsdetail.entity.GoodsSchedules
import com.zaltenex.newclass.mall.base.BaseFragment
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.widget.CourseScheduleTabView
import com.lorlanex.android.platform.utils.CollectionUtils2
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout
import app.contract2.GoodsScheduleContract
import app.contract2.ScheduleListPresenter
import res.ResourceIds
import databinding.GoodsDetailCourseScheduleBinding

class GoodsDetailCourseScheduleFragment : BaseFragment(),
        GoodsScheduleContract.GoodsScheduleView {

    private lateinit var mBinding: GoodsDetailCourseScheduleBinding

    /**
     * This is created in initView; the retry listener dereferences it with !!, relying on initView
     * having run before any click.
     */
    private var presenter: GoodsScheduleContract.GoodsSchedulePresenter<GoodsScheduleContract.GoodsScheduleView>? =
        null
    private var groupId: Int = 0
    private var courseName: String? = null
    private var schedules: List<GoodsSchedules>? = null
    private var pagerAdapter: SchedulePagerAdapter? = null

    companion object {

        fun newInstance(groupId: Int, courseName: String?): GoodsDetailCourseScheduleFragment {
            val fragment = GoodsDetailCourseScheduleFragment()
            val arg = Bundle()
            arg.putInt("groupId", groupId)
            arg.putString("courseName", courseName)
            fragment.arguments = arg
            return fragment
        }
    }

    private fun initView() {
        mLoadingStatusView = mBinding.loadingStatusView
        // Tapping the status view hides it and asks the presenter for the schedules again.
        mLoadingStatusView.setOnClickListener {
            hideLoadingView()
            presenter!!.selectSchedule(groupId)
        }
        // onAttach hands the presenter this view so it can call the GoodsScheduleView methods
        // back.
        presenter = ScheduleListPresenter<GoodsScheduleContract.GoodsScheduleView>().apply {
            onAttach(this@GoodsDetailCourseScheduleFragment)
        }
        presenter?.selectSchedule(groupId)
    }

    /**
     * The title argument is not read; this callback only switches the status view to its error
     * state.
     */
    override fun showScheduleTitle(title: String?) {
        mLoadingStatusView.showErrorView()
    }

    override fun showSchedules(schedules: List<GoodsSchedules>?) {
        // The list is stored before the adapter is created, because the adapter reads this field
        // rather than taking the list as a parameter.
        this.schedules = schedules
        if (!CollectionUtils2.isEmpty(schedules)) {
            pagerAdapter = SchedulePagerAdapter(childFragmentManager)
            mBinding.viewPager.adapter = pagerAdapter
            // Tabs are added in list order, so tab i lines up with page i of the adapter.
            for (i in 0 until this.schedules!!.size) {
                val scheduleItem = this.schedules!![i]
                val tab = mBinding.tabLayout.newTab()
                val tabView = CourseScheduleTabView.Builder(context)
                    .setTitle(scheduleItem.showAlias)
                    .setBackgroundRes(ResourceIds.DrawableResIds.courseScheduleTabBackground)
                    .setTextColorRes(ResourceIds.ColorResIds.courseScheduleTabTextColor)
                    .build()
                tab.setCustomView(tabView)
                tab.text = scheduleItem.showAlias
                mBinding.tabLayout.addTab(tab)
                // Only the tab matching the pager's current item is marked selected, so its custom
                // view starts in the selected state.
                if (i == mBinding.viewPager.currentItem) {
                    tabView.isSelected = true
                }
            }
            // The pair of listeners keeps both sides in sync: swiping moves the tab indicator, and
            // tapping a tab moves the pager.
            mBinding.viewPager.addOnPageChangeListener(com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener(mBinding.tabLayout))
            mBinding.tabLayout.addOnTabSelectedListener(com.google.android.material.tabs.TabLayout.ViewPagerOnTabSelectedListener(mBinding.viewPager))
            // A single schedule still gets its page, but the tab strip is hidden.
            if (this.schedules!!.size <= 1) {
                mBinding.tabLayout.visibility = View.GONE
            }
        } else {
            // A null or empty list shows the empty view, and no adapter is set.
            mLoadingStatusView.showEmptyView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        groupId = arguments?.getInt("groupId", 0) ?: 0
        courseName = arguments?.getString("courseName")
        mBinding = GoodsDetailCourseScheduleBinding.inflate(inflater)
        initView()
        return mBinding.root
    }

    /**
     * The presenter is released with the fragment itself, not when its view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDetach()
    }

    override fun showLoading() {
        showLoadingView()
    }

    override fun hideLoading() {
        hideLoadingView()
    }

    // behavior 1: only the current page's fragment is resumed
    inner class SchedulePagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!, 1) {

        /**
         * Maps each page position to the fragment tag recorded in instantiateItem, so
         * getExistingFragment can fetch the live page from childFragmentManager.
         */
        private val fragmentTags = SparseArray<String>()

        fun getExistingFragment(index: Int): Fragment? {
            val tag = fragmentTags.get(index) as String
            return if (TextUtils.isEmpty(tag)) null else childFragmentManager.findFragmentByTag(tag)
        }

        override fun getCount(): Int {
            // The page count follows whatever list is currently stored, and is 0 before any
            // schedules arrive.
            return if (schedules != null) schedules!!.size else 0
        }

        /**
         * The FragmentManager calls this only for positions with no existing fragment; each page
         * is built from the group id, the entry's goodsId and the course name.
         */
        override fun getItem(position: Int): Fragment {
            val item = schedules!![position]
            val fragment = GoodsDetailScheduleFragment.newInstance(
                groupId,
                item.goodsId,
                courseName
            )
            // The entry's schedule info is passed through a setter after the fragment is created.
            fragment.setGroupProductList(item.scheduleInfo)
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (schedules != null) {
                schedules!![position]?.showAlias
            } else null
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super either reuses the fragment the FragmentManager already holds for this position
            // or creates one via getItem; the tag is recorded in both cases.
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                fragmentTags.put(position, fragment.tag)
            }
            return fragment
        }
    }
}
