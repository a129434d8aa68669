/*
 * Hosts the course list for the stored second category under a header button that shows the
 * category name and opens course management. On view creation, it reuses a CourseListFragment
 * restored by the child fragment manager or adds a new one. A category-switch event later updates
 * the header text and passes the new id to the existing list.
 */
package com.lorlanex.android.tiku.ui.home.course

import events.AnnounceReadEvent
import exposure.TrackableView
import databinding.CourseTabBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.ActUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 课程列表页
 **/
class CourseTabFragment : BaseFragment(), TrackableView {

    companion object {
        @JvmStatic
        fun newInstance(): CourseTabFragment {
            return CourseTabFragment()
        }
    }

    private var courseListFragment: CourseListFragment? = null

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: CourseTabBinding

    override fun trackPageTitle(): String = "选课页"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CourseTabBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only ON_SWITCH_CATEGORY events are handled; others are ignored.
     */
    fun onEventMainThread(message: AnnounceReadEvent) {
        if (message.type == AnnounceReadEvent.EventType.ON_SWITCH_CATEGORY) {
            updateCategoryState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.courseManager.setOnClickListener { v -> onCourseManagerClick(v) }
        val secondCategoryIdStr = AppPrefs.getInstance()
            .getCurrentSecondCategory(context)
        // With no stored category, no list is added and courseListFragment stays null, so later
        // category switches only update the header text.
        if (!TextUtils.isEmpty(secondCategoryIdStr)) {
            val restored = childFragmentManager
                .findFragmentById(R.id.course_list_container) as? CourseListFragment
            if (restored != null) {
                // It builds its list from its arguments, which a category switch did not change.
                restored.requireArguments().putInt("arg_second_category_id", secondCategoryIdStr.toInt())
                courseListFragment = restored
            } else {
                courseListFragment = CourseListFragment.newInstance(secondCategoryIdStr.toInt())
                // The list is added only when none was restored, so a recreated view does not
                // stack a second list in the container.
                childFragmentManager.beginTransaction()
                    .add(R.id.course_list_container, courseListFragment!!)
                    .commit()
            }
        }

        binding.courseManager.text = AppPrefs.getInstance().getCategoryName(activity)
    }

    @SensorsDataInstrumented
    private fun onCourseManagerClick(v: View) {
        ActUtils.toCourseMangerAct(activity, false, false, false)
        // Reports the click to the analytics helper after starting navigation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private fun updateCategoryState() {
        val secondCategoryIdStr = AppPrefs.getInstance()
            .getCurrentSecondCategory(context)
        binding.courseManager.text = AppPrefs.getInstance().getCategoryName(activity)

        if (!TextUtils.isEmpty(secondCategoryIdStr)) {
            // Only an existing list is updated; the call is skipped when no category is stored or
            // no list was created.
            courseListFragment?.setCategoryId(secondCategoryIdStr.toInt())
        }
    }

}
