/*
 * Makes a span of text bold at a fixed size; the sp size is turned into pixels once, when the
 * handler is built.
 */
package com.lorlanex.android.studycenter.memorycard.widget.hanlder

import android.content.Context
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import com.lorlanex.android.platform.utils.DensityUtils

/** Shows a heading of an answer bold, at its size (sp). */
class HeaderTagHandler constructor(context: Context, textSize: Float = 14f) {
    private val textSizePx = DensityUtils.sp2px(context, textSize)

    fun apply(text: Spannable, start: Int, end: Int) {
        // Exclusive-exclusive spans don't grow over text inserted at either edge of the range.
        text.setSpan(AbsoluteSizeSpan(textSizePx), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
