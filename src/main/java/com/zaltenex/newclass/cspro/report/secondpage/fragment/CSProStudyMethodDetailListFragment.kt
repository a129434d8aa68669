/*
 * Fetches and sorts a study method's tasks for one tab: load asks StudyApi for the method detail
 * of the arguments' product, subject and method, and shows checks each task against the tab's
 * status. Both read the fragment's arguments through requireArguments, so the fragment must be
 * made by newInstance.
 */
package com.zaltenex.newclass.cspro.report.secondpage.fragment

import android.os.Bundle
import api.cspro.StudyApi
import com.velrono.data.server.cspro.response.CSProReportStudyMethodDetailResponse
import com.zaltenex.newclass.cspro.entity.CSProParams

/** One tab of a study method's page: its tasks, done or not yet. */
class CSProStudyMethodDetailListFragment : StudyTaskListFragment() {

    override fun load(api: StudyApi, passport: String?, params: CSProParams) = api.getCourseOverviewMethodDetail(
        passport, params.productId.toInt(), params.categoryId, requireArguments().getInt(ARG_METHOD))

    /**
     * A task matches only when its isComplete equals the tab's status; with studyStatus 1, a task
     * whose isComplete is 0 does not match.
     */
    override fun shows(task: CSProReportStudyMethodDetailResponse.StudyTask) = task.isComplete == requireArguments().getInt(ARG_STATUS)

    override fun info(task: CSProReportStudyMethodDetailResponse.StudyTask) = task.stageName

    companion object {
        private const val ARG_METHOD = "studyMethodId"
        private const val ARG_STATUS = "studyStatus"

        /**
         * Without these arguments, load and shows would throw IllegalStateException from
         * requireArguments.
         */
        fun newInstance(params: CSProParams, studyMethodId: Int, studyStatus: Int) = CSProStudyMethodDetailListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAMS, params)
                putInt(ARG_METHOD, studyMethodId)
                putInt(ARG_STATUS, studyStatus)
            }
        }
    }
}
