/*
 * Gives the detail-list base activity a title and two tabs, each a
 * CSProKnowledgeDetailListFragment for one mastery level. start opens the activity with the params
 * under "intent_params".
 */
package com.zaltenex.newclass.cspro.v2.reviewmode

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.report.secondpage.CSProBaseDetailListActivity
import com.zaltenex.newclass.cspro.report.secondpage.fragment.CSProKnowledgeDetailListFragment
import report.ReportType
import tab.TabItem

/**
 * The course's review mode, chosen in the study-method dialog: the knowledge points still to review,
 * not mastered first, then those to improve.
 */
class CSProReviewModeHomeActivity : CSProBaseDetailListActivity() {

    override val pageTitle = "复习模式"

    override fun buildTabs(): List<TabItem> {
        // Missing params become a default CSProParams so the tabs can still be built.
        val params = params ?: CSProParams()
        return listOf(ReportType.MasteryLevel.UnMaster, ReportType.MasteryLevel.Improve).map {
            // The level's value is both the fragment's level argument and, as a Long, the tab's
            // id.
            TabItem(CSProKnowledgeDetailListFragment.newInstance(params, it.value), it.typeName, it.value.toLong())
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, params: CSProParams?) {
            val intent = Intent(context, CSProReviewModeHomeActivity::class.java)
            // startActivity from a non-Activity context, such as the application context, fails
            // without FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("intent_params", params)
            context.startActivity(intent)
        }
    }
}
