/*
 * Text view that draws underlines beneath character ranges, wrapping them across lines. Colour,
 * stroke width and top margin come from the underline_text_view attributes. The margin is also
 * added to the line spacing, the measured height and the bottom padding, so there is room below
 * the text. Ranges are set through addRange or setStartEnds. onDraw draws them after the text,
 * using the current Layout to turn each character offset into x positions line by line.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import resources.R

class UnderlineTextView : AppCompatTextView {
    private var underlineTopMargin = 0f
    private var underLineColor = 0
    private var underlineWidth = 0f
    private val logTag = "UnderlineTextViews"
    private val linePaint: Paint = Paint().apply {
        color = Color.TRANSPARENT
        isAntiAlias = true
    }
    /**
     * Each entry holds a start and an end character offset; when the list is null or empty,
     * nothing is drawn.
     */
    private var startEnds: List<Array<Int>>? = null
    /**
     * Refreshed from the text on every draw; underlines are skipped while it is empty.
     */
    var content: String = ""
    lateinit var mRect: Rect
    private var density = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }


    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The defaults of 2 * density equal 2dp, so at a density of 3 both the stroke width and
        // the margin default to 6 px.
        density = context.resources.displayMetrics.density
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.underline_text_view, defStyleAttr, 0)
        underLineColor = attributeArray.getColor(
            R.styleable.underline_text_view_dash_line_color,
            Color.RED
        )
        underlineWidth = attributeArray.getDimension(
            R.styleable.underline_text_view_dash_line_width,
            2 * density
        )
        underlineTopMargin = attributeArray.getDimension(
            R.styleable.underline_text_view_underline_top_margin,
            2 * density
        )
        // The top margin becomes extra line spacing, keeping the current multiplier, so each line
        // gets room for its underline.
        this.setLineSpacing(
            underlineTopMargin,
            lineSpacingMultiplier
        )
        attributeArray.recycle()

        mRect = Rect()

        linePaint.style = Paint.Style.STROKE
        linePaint.color = underLineColor
        linePaint.strokeWidth = underlineWidth
    }

    fun getUnderlineWidth(): Float = underlineWidth

    /**
     * 设置下划线宽度
     *
     * @param underlineWidth
     */
    fun setUnderlineWidth(underlineWidth: Float) {
        this.underlineWidth = underlineWidth
        linePaint.strokeWidth = underlineWidth
        invalidate()
    }

    fun getUnderlineTopMargin(): Float = underlineTopMargin

    /**
     * 下划线的顶部边距
     *
     * @param underlineTopMargin
     */
    fun setUnderlineTopMargin(underlineTopMargin: Float) {
        // Takes effect on the next draw and on the next onMeasure or setPadding call; the extra
        // line spacing set in init is not changed.
        this.underlineTopMargin = underlineTopMargin
        invalidate()
    }

    fun getUnderLineColor(): Int = underLineColor

    /**
     * 设置下划线的颜色
     *
     * @param underLineColor
     */
    fun setUnderLineColor(underLineColor: Int) {
        this.underLineColor = underLineColor
        linePaint.color = underLineColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        content = text.toString()
        // The text is drawn first, so the underlines are painted over it.
        super.onDraw(canvas)
        if (startEnds == null || startEnds!!.isEmpty()) return
        if (content.isEmpty()) return
        drawUnderlines(canvas, layout, startEnds!!)
    }

    // 为下划线留出额外高度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Adds the margin once to the whole height, so a measured height of 100 px with a 6 px
        // margin becomes 106.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newHeight =
            measuredHeight + underlineTopMargin.toInt()
        // 重新设置测量完成的值
        setMeasuredDimension(measuredWidth, newHeight)
    }

    /**
     * 绘制下划线
     *
     * @param canvas
     * @param layout
     * @param startEnds
     */
    private fun drawUnderlines(
        canvas: Canvas, layout: Layout, startEnds: List<Array<Int>>
    ) {
        for (i in startEnds.indices) {
            val indexs = startEnds[i]
            // Ranges with no entries, a negative start or an end of 0 are logged and skipped.
            if (indexs.size == 0) {
                Log.e(logTag, "起止索引有误!")
                continue
            }
            val start = indexs[0]
            val end = indexs[1]
            if (start < 0 || end == 0) {
                Log.e(logTag, "起止索引有误!")
                continue
            }
            // Maps the offsets to the first and last layout lines that the range touches.
            val line1 = layout.getLineForOffset(start)
            val line2 = layout.getLineForOffset(end)
            val x1 = layout.getOffsetForHorizontal(line1, 0f)
            val x2 = layout.getOffsetForHorizontal(
                line2, layout.getLineWidth(line2)
            )
            // One segment is drawn per line: the first starts at the x of the start offset, the
            // last ends at the x of the end offset, and middle lines run from 0 to the view width,
            // so a range spanning three lines draws three segments.
            for (line in line1..line2) {
                val top = layout.getLineTop(line).toFloat()
                // With a bottom of 60, extra spacing of 6, a margin of 6 and a width of 6, the
                // line is drawn at y = 57 + 6 - 6 = 57.
                val bottom = (layout.getLineBottom(line).toFloat() - lineSpacingExtra / 2)
                var x_1 = (if (line == line1) layout.getLineLeft(line) else 0).toFloat()
                var x_2 = (if (line == line2) layout.getLineRight(line) else width).toFloat()
                if (line == line1) {
                    x_1 = layout.getPrimaryHorizontal(start)
                }
                if (line == line2) {
                    x_2 = layout.getPrimaryHorizontal(end)
                }
                canvas.drawLine(
                    x_1,
                    bottom + underlineTopMargin - underlineWidth,
                    x_2,
                    bottom + underlineTopMargin - underlineWidth,
                    linePaint
                )
            }
        }
    }

    fun addRange(start: Int, end: Int) {
        // Negative starts and empty or reversed ranges are ignored; a valid range replaces the
        // whole list, so addRange(2, 5) after addRange(0, 1) leaves only [2, 5].
        if (start < 0) return
        if (start < end) {
            val array: Array<Int> = arrayOf(start, end)
            startEnds = listOf(array)
            setStartEnds(startEnds)
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Every padding call adds the current top margin to the bottom padding, keeping room below
        // the last line.
        super.setPadding(left, top, right,bottom + underlineTopMargin.toInt())
    }

    fun setStartEnds(startEnds: List<Array<Int>>?) {
        // A null or empty list is stored but does not trigger a redraw, so underlines already on
        // screen stay until the next invalidate.
        this.startEnds = startEnds
        if (null == this.startEnds || this.startEnds!!.isEmpty()) return
        invalidate()
    }
}
