/*
 * Shows one stage's tasks through StudyTaskListFragment. The base class calls load on each refresh
 * and info for each row, and newInstance stores the params and the stage that load reads back.
 */
package com.zaltenex.newclass.cspro.report.secondpage.fragment

import android.os.Bundle
import api.cspro.StudyApi
import com.velrono.data.server.cspro.response.CSProReportStudyMethodDetailResponse
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.report.secondpage.entity.CourseOverViewStage

/** One stage's tab of the course overview: its tasks, each with its study method and whether it is done. */
class CSProCourseOverviewDetailListFragment : StudyTaskListFragment() {

    /**
     * A missing stage argument gives stage id 0 instead of failing. productId is narrowed to Int
     * for the call.
     */
    override fun load(api: StudyApi, passport: String?, params: CSProParams) = api.getCourseOverviewStageDetail(
        passport, params.productId.toInt(), params.categoryId, requireArguments().getParcelable<CourseOverViewStage>(ARG_STAGE)?.stageId ?: 0)

    /**
     * An isComplete of 1 reads as done (已完成), and any other value, 0 included, reads as not done
     * (未完成).
     */
    override fun info(task: CSProReportStudyMethodDetailResponse.StudyTask) =
        task.studyMethodName + " · " + if (task.isComplete == 1) "已完成" else "未完成"

    companion object {
        private const val ARG_STAGE = "stage"

        fun newInstance(params: CSProParams, stage: CourseOverViewStage) = CSProCourseOverviewDetailListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAMS, params)
                putParcelable(ARG_STAGE, stage)
            }
        }
    }
}
