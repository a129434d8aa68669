/*
 * Builds and runs the daily clock-in tab of a question box. create stores the box id, category id
 * and page title as arguments, and DayExerciseFragment reads them back under the same keys. Each
 * onResume fetches the user's clock-in data on an IO thread and renders it on the main thread. The
 * button then opens today's report or starts the practice, depending on the last data loaded.
 */
package com.lorlanex.android.tiku.ui.dayexercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.exercise.DayExerciseActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.model.QType
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.home.index.response.UserClockInRes
import com.lorlanex.android.tiku.ui.report.DayExerciseReportActivity
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Builds the daily-practice page of one question box (a tab of CategoryDayExerciseActivity). */
object DayExerciseFragmentFactory {
    @JvmStatic
    fun create(boxId: Long, categoryId: Int, pageTitle: String): BaseFragment {
        val fragment = DayExerciseFragment()
        // These keys must match the reads in DayExerciseFragment; an unmatched key reads back as 0
        // or null.
        fragment.arguments = Bundle().apply {
            putLong("extra_box_id", boxId)
            putInt("extra_category_id", categoryId)
            putString("extra_page_title", pageTitle)
        }
        return fragment
    }
}

/**
 * Today's clock-in of a subject: its practice, the days clocked in and how many clocked in today.
 * Its button starts the practice, or once clocked in today, opens today's report.
 */
class DayExerciseFragment : BaseFragment() {
    private val disposables = CompositeDisposable()
    /**
     * Holds the last clock-in data loaded. It stays null until the first response, and while it is
     * null a tap starts the practice.
     */
    private var data: UserClockInRes.DataBean? = null
    private lateinit var root: View

    /**
     * Read from the preferences on every access; a non-numeric stored value becomes 0.
     */
    private val secondCategoryId: Int
        get() = AppPrefs.getInstance().getCurrentSecondCategory(requireContext()).toIntOrNull() ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_day_exercise, container, false)
        root.findViewById<View>(R.id.btn_start_exercise).setOnClickListener { onActionClick() }
        return root
    }

    override fun onResume() {
        // Request errors are only logged, so the previous text and data stay on screen.
        super.onResume()
        // Reloaded on each return, so a finished practice shows as clocked in.
        disposables.add(
            ApiFactory.getInstance().jApi.getUserClockIn(
                UserHelper.getAuthorization(), requireArguments().getInt("extra_category_id"), secondCategoryId,
                requireArguments().getLong("extra_box_id"), QType.getAllQuestionTypeString(),
                AppPrefs.getInstance().dayExerciseCount
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ render(it.data) }, { Logger.e(this, "getUserClockIn error", it) })
        )
    }

    override fun onDestroyView() {
        // clear disposes pending requests so that a late reply cannot reach render after the view
        // is gone. The CompositeDisposable stays usable for the next onResume.
        disposables.clear()
        super.onDestroyView()
    }

    private fun render(clockIn: UserClockInRes.DataBean?) {
        // A null response leaves both the stored data and the views unchanged.
        data = clockIn ?: return
        root.findViewById<TextView>(R.id.tv_practice_name).text = clockIn.practiceName
        root.findViewById<TextView>(R.id.tv_clock_in_days).text = "已打卡 ${clockIn.days} 天"
        root.findViewById<TextView>(R.id.tv_clock_in_count).text = "${clockIn.count}人已完成打卡"
        // Status 0 shows the start label and any other status shows the report label, the same
        // test onActionClick uses.
        root.findViewById<TextView>(R.id.btn_start_exercise).text = if (clockIn.status == 0) "开始练习" else "查看报告"
    }

    private fun onActionClick() {
        val clockIn = data
        val done = clockIn?.userClockHomeworkInfo
        // The report needs a non-zero status and the finished homework info. If either is missing,
        // for example status 1 with no homework info, the practice starts instead.
        if (clockIn != null && clockIn.status != 0 && done != null) {
            DayExerciseReportActivity.launchReport(
                requireContext(), done.homeWorkId.toString(), done.userHomeWorkId.toString(),
                clockIn.categoryId, done.daysCount
            )
        } else {
            // Without loaded data, the box id argument is passed as techId and the days count as
            // 0.
            DayExerciseActivity.start(
                requireContext(), clockIn?.techId ?: requireArguments().getLong("extra_box_id"),
                requireArguments().getInt("extra_category_id"), secondCategoryId, clockIn?.days ?: 0,
                "每日一练", System.currentTimeMillis(), requireArguments().getString("extra_page_title")
            )
        }
    }
}
