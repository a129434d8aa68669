/*
 * Builds its view in code from the values the setters store. The setters must run before the view
 * is created, because onCreateView reads them once. Each day becomes a row with a text label and a
 * horizontal progress bar. Type 0 shows accuracy; any other type shows answer counts.
 */
package com.lorlanex.android.tiku.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorlanex.android.tiku.model.AnswerTrendDetail

/**
 * One trend of the report as bars a day: accuracy (type 0) or answers (type 1).
 */
class TrendChartFragment : Fragment() {

    private var type = 0
    private var baseTitle: String? = null
    private var trendDetail: AnswerTrendDetail? = null

    fun setType(type: Int) {
        this.type = type
    }

    fun setBaseTitle(baseTitle: String?) {
        this.baseTitle = baseTitle
    }

    fun setTrendDetail(trendDetail: AnswerTrendDetail?) {
        this.trendDetail = trendDetail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val chart = LinearLayout(requireContext())
        chart.orientation = LinearLayout.VERTICAL
        val days = trendDetail?.days ?: emptyList()
        // Answers are drawn against the day with the most of them.
        val most = days.maxOfOrNull { it.answer_num } ?: 0
        for (day in days) {
            val row = LinearLayout(requireContext())
            val label = TextView(requireContext())
            val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
            if (type == 0) {
                // Accuracy is read as a fraction. For example, 0.856 shows as 86% and fills 86 of
                // 100.
                label.text = "${day.date}  ${Math.round(day.accuracy * 100)}%"
                bar.max = 100
                bar.progress = Math.round(day.accuracy * 100).toInt()
            } else {
                label.text = "${day.date}  ${day.answer_num}题"
                // Bars are scaled to the busiest day. If the most is 10, a day with 4 answers
                // fills 40%. When every day has 0 answers, max is 0 and the bars stay empty.
                bar.max = most
                bar.progress = day.answer_num
            }
            // With zero width, weights 1 and 2 split the row one third for the label and two
            // thirds for the bar.
            row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(bar, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
            chart.addView(row)
        }
        return chart
    }

    companion object {
        @JvmStatic
        fun newInstance(): TrendChartFragment = TrendChartFragment()
    }
}
