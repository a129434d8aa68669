package com.zaltenex.newclass.mall.goodsdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The goods detail's activity bar: what the activity is (a group buy's size, a limited offer) and the time left. */
class GoodsCountDownView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val tipsView = TextView(context)
    private val timeView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(tipsView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(timeView)
    }

    fun setGoodsActivityTips(tips: String?) {
        tipsView.text = tips
    }

    fun setRemainTime(day: Int, hours: Int, minutes: Int, seconds: Int) {
        val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        timeView.text = if (day > 0) "${day}天 $time" else time
    }
}
