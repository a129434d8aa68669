/*
 * Draws a span as a filled rectangle behind its text, then the text itself. The rectangle's width
 * is the measured text width from getSize. Its top and bottom are pulled in from the line bounds
 * using the paint's font metrics. When style reports not visible, both colours become 0, so the
 * background and the text are drawn fully transparent; a null style counts as visible.
 */
package org.htmlcleaner

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.lorlanex.android.platform.utils.DensityUtils
import kotlin.math.roundToInt

/**
 * 在文字下方绘制背景色块；[style] 不可见时背景色与文字色都取 0。
 */
class BadgeSpan @JvmOverloads constructor (
    private val backgroundColor: Int,
    var textColor: Int? = null,
    var style:TextStyle? = null) :
    ReplacementSpan() {

    private fun resolveBackgroundColor() = if (style?.isVisible() == false) 0 else backgroundColor

    private fun resolveTextColor() = if (style?.isVisible() == false) 0 else textColor

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The incoming paint colour is saved and restored after the rectangle, so the text does
        // not take on the background colour.
        val previousColor = paint.color
        paint.color = resolveBackgroundColor()
        val ascent = -paint.fontMetricsInt.ascent
        val xAnsTop =-paint.fontMetricsInt.top
        val xAndBottom = paint.fontMetricsInt.bottom
        val xAndDescent = paint.fontMetricsInt.descent
        // xAnsy is the gap between the font's top and ascent, and it moves the rectangle's top
        // down. The bottom moves up by the bottom-to-descent gap, by xAnsy again and by 2dp.
        // Example: top -40, ascent -36, descent 9, bottom 11, a line from 0 to 51 and 2dp equal to
        // 4px give a rectangle from 4 to 41.
        val xAnsy =  xAnsTop - ascent
        val bottom1  = bottom - (paint.fontMetricsInt.bottom -
            paint.fontMetricsInt.descent) -
            xAnsy - DensityUtils.dpToPx(2f)
        canvas.drawRect(
            x,
            top + xAnsy.toFloat(),
            x + getSize(paint, text, start, end, paint.fontMetricsInt),
            bottom1.toFloat(),
            paint
        )
        paint.color = previousColor
        // With a null textColor and a visible style, the text keeps the restored paint colour.
        if (resolveTextColor() != null){
            paint.color = resolveTextColor()!!
        }
        canvas.drawText(
            text,
            start,
            end,
            x,
            y.toFloat(),
            paint
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // Only the width is reported; fmi is left unchanged.
        return paint.measureText(text, start, end).roundToInt()
    }
}
