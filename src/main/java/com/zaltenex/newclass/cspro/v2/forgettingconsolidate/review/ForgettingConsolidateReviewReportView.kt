/*
 * Builds the review report inside a given container and fills in its summary on request. The
 * constructor replaces the container's contents with a column holding a back button, the summary
 * text, and restudy and finish buttons, each forwarding to ReportActionListener. showReport then
 * writes the counts from ReportInfo and takes the totals from IdsProvider.
 */
package com.zaltenex.newclass.cspro.v2.forgettingconsolidate.review

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlanex.android.studycenter.data.csprov7.memorycard.ForgettingConsolidateReviewReportRes.ReportInfo

/** The report of a forgetting-curve review, shown in the screen's report container: the cards and questions, study again or finish. */
class ForgettingConsolidateReviewReportView(
    context: Context,
    private val container: ViewGroup,
    private val idsProvider: IdsProvider,
    private val listener: ReportActionListener
) {

    interface IdsProvider {
        fun provideQuestionIds(): List<Long>
        fun provideMemoryCardIds(): List<Long>
    }

    interface ReportActionListener {
        fun onRestudy()
        fun onFinish()
        fun onBack()
    }

    private val summary = TextView(context)

    init {
        // Earlier content is dropped, so building a second view on the same container replaces the
        // first.
        container.removeAllViews()
        container.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply { text = "返回"; setOnClickListener { listener.onBack() } })
            addView(summary)
            addView(Button(context).apply { text = "重新学习"; setOnClickListener { listener.onRestudy() } })
            addView(Button(context).apply { text = "完成"; setOnClickListener { listener.onFinish() } })
        })
    }

    fun showReport(reportInfo: ReportInfo) {
        // The totals come from the id lists rather than the report. For example, 10 card ids with
        // 6 remembered, 3 vague and 1 forgotten read "记忆卡 10 张：记住 6，模糊 3，忘记 1".
        summary.text = "记忆卡 ${idsProvider.provideMemoryCardIds().size} 张：记住 ${reportInfo.rememberNum}，" +
                "模糊 ${reportInfo.vagueNum}，忘记 ${reportInfo.forgetNum}\n" +
                "题目 ${idsProvider.provideQuestionIds().size} 道：答对 ${reportInfo.rightNum}，答错 ${reportInfo.wrongNum}"
    }
}
