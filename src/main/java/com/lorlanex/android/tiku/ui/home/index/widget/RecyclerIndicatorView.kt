/*
 * Paints a grey track over the view's whole size and a red thumb on it, sized and placed from the
 * attached list's horizontal scroll extent, offset and range. Nothing is drawn until
 * setupWithRecyclerView supplies the list, and each scroll of that list redraws the view.
 */
package com.lorlanex.android.tiku.ui.home.index.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A track with a thumb that follows how far a horizontal list is scrolled. */
class RecyclerIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var recyclerView: RecyclerView? = null

    fun setupWithRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                invalidate()
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = recyclerView ?: return
        val range = list.computeHorizontalScrollRange()
        if (range <= 0) {
            return
        }
        paint.color = Color.parseColor("#E0E0E0")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // The thumb is the visible share of the content: width 300, extent 100 and range 400 give
        // a 75 px thumb.
        val thumb = width * list.computeHorizontalScrollExtent().toFloat() / range
        // The offset maps onto the free track: offset 300 of a maximum 300 (range minus extent)
        // puts start at 225, flush with the end; coerceAtLeast(1) keeps the divisor above zero
        // when all the content fits.
        val start = (width - thumb) * list.computeHorizontalScrollOffset() /
                (range - list.computeHorizontalScrollExtent()).coerceAtLeast(1)
        paint.color = Color.parseColor("#FC0202")
        canvas.drawRect(start, 0f, start + thumb, height.toFloat(), paint)
    }
}
