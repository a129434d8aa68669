package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlanex.android.tiku.data.homework.PaperAdviceInfo
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity

/**
 * The advice under a report, as the server gave it for the paper: its trial courses under a
 * heading, one line each; a tap on a course opens its goods page, counted under the page and seat.
 */
class PaperSuggestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var advice: PaperAdviceInfo? = null
    /** The page and the seat the advice is counted under. */
    var belongPage: String? = null
        private set
    var belongSeat: String? = null
        private set

    init {
        orientation = VERTICAL
    }

    fun setBelongPageAndSeat(page: String, seat: String) {
        belongPage = page
        belongSeat = seat
    }

    fun setSuggestData(advice: PaperAdviceInfo) {
        this.advice = advice
        removeAllViews()
        val courses = advice.trialCourseList.orEmpty()
        if (courses.isNotEmpty()) {
            addView(line("推荐试听课程", 16f, Color.parseColor("#333333")))
        }
        for (course in courses) {
            addView(line(course.name ?: "", 14f, Color.parseColor("#2A86FF")).apply {
                setOnClickListener { GoodsDetailActivity.startSimple(context, course.id, belongPage ?: "", belongSeat ?: "") }
            })
        }
    }

    private fun line(text: String, sp: Float, color: Int) = TextView(context).apply {
        this.text = text
        textSize = sp
        setTextColor(color)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    /** Stops showing the advice when the page closes. */
    fun stopRefresh() {
        advice = null
    }
}
