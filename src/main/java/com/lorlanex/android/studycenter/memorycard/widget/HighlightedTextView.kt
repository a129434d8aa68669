/*
 * A TextView that paints coloured background rectangles behind character ranges before drawing its
 * text. setHighlightText replaces the stored ranges and calls invalidate, so onDraw reruns with
 * them. For each range, onDraw finds the layout lines holding the start and end offsets and draws
 * one rectangle per line. The first and last lines are cut at the horizontal positions of those
 * offsets, and lines in between span the full view width.
 */
package com.lorlanex.android.studycenter.memorycard.widget

import kotlin.jvm.JvmOverloads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import org.htmlcleaner.TagNode

/**
 * 记忆卡片使用的 TextView
 *
 * 支持文本背景色
 */
open class HighlightedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClickableSpanInterceptTextView(context, attrs, defStyleAttr) {

    private var highlightRanges: List<HighlightRange> = listOf()

    data class HighlightRange(
        val start: Int,
        val end: Int,
        val color: Int,
        val textColor: Int? = null,
        val tagNode: TagNode? = null
    )

    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        paint.style = Paint.Style.FILL
        highlightRanges.forEach {
            val start = it.start
            val end = it.end
            val color = it.color
            val textColor = it.textColor
            val tagNode = it.tagNode
            paint.color = color

            // 父节点未启用时不绘制背景色
            val parent = tagNode?.parent
            // The class checked here is org.htmlcleaner.HqTagNode. When its B0() returns false,
            // the rectangle is drawn transparent, so the range still loops but shows no colour.
            if (parent is org.htmlcleaner.HqTagNode) {
                if (!parent.B0()) {
                    paint.color = Color.TRANSPARENT
                }
            }

            val lineStart = layout.getLineForOffset(start)
            val lineEnd = layout.getLineForOffset(end)

            layout.getOffsetForHorizontal(lineStart, 0f)
            layout.getOffsetForHorizontal(lineEnd, layout.getLineWidth(lineEnd))

            for (line in lineStart..lineEnd) {

                // Each line is inset by half of lineSpacingExtra at top and bottom. With an extra
                // of 8, each rectangle shrinks by 4 on each side.
                val top = layout.getLineTop(line) + lineSpacingExtra / 2f
                val bottom = layout.getLineBottom(line) - lineSpacingExtra / 2f
                val left =
                    if (line == lineStart) layout.getLineLeft(line) else 0f
                val right =
                    if (line == lineEnd) layout.getLineRight(line) else width.toFloat()

                // A range that starts and ends on one line uses both offsets' x positions on that
                // line.
                val drawLeft = if (line == lineStart) layout.getPrimaryHorizontal(start) else left
                val drawRight = if (line == lineEnd) layout.getPrimaryHorizontal(end) else right
                canvas.drawRect(drawLeft, top, drawRight, bottom, paint)
            }
        }
        // The text is drawn after the rectangles, so it lands on top of the backgrounds.
        super.onDraw(canvas)
    }

    fun setHighlightText(highlightRanges: List<HighlightRange>) {
        this.highlightRanges = highlightRanges
        invalidate()
    }
}
