/*
 * Takes a horizontal drag from its children once it passes the touch slop. On finger up it opens
 * or closes by setting the last child's translation; open shifts it left by the first child's
 * width. With fewer than two children, open and close do nothing.
 */
package com.lorlanex.android.tiku.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose last child (the surface) slides left to show the first child (its menu, e.g. a
 * delete button) while swiping is enabled.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Turning swiping off also closes an open row; while it is off, touches pass to the children
     * unchanged.
     */
    var isSwipeEnabled = true
        set(value) {
            field = value
            if (!value) close()
        }
    private var downX = 0f
    private val surface: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null

    fun open() {
        surface?.translationX = -getChildAt(0).width.toFloat()
    }

    fun close() {
        surface?.translationX = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            // Only a horizontal move past the slop, in either direction, takes over the gesture;
            // taps stay with the children.
            MotionEvent.ACTION_MOVE -> return abs(ev.x - downX) > ViewConfiguration.get(context).scaledTouchSlop
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeEnabled && (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL)) {
            // A gesture ending left of the down point opens the row; ending right of it or at the
            // same x closes it. No partial offset is kept.
            if (ev.x < downX) open() else close()
        }
        // Returning true keeps the rest of the gesture coming here, so the up event arrives.
        return true
    }
}
