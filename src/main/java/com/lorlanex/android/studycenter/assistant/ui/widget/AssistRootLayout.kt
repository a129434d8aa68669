/*
 * A layout built on CanvasClipConst that hands touch dispatch and interception straight to the
 * parent class, and can replace its own background with a white card whose four corners each take
 * their own radius.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst

class AssistRootLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CanvasClipConst(context, attrs, defStyle) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(event)
    }

    /** Rounds the corners (left top, right top, right bottom, left bottom, in pixels) of a white card. */
    fun setCornerEdge(leftTop: Int, rightTop: Int, rightBottom: Int, leftBottom: Int) {
        // GradientDrawable.cornerRadii takes eight values, an x and a y radius for each corner in
        // the order top-left, top-right, bottom-right, bottom-left, so each argument is doubled;
        // for example (16, 16, 0, 0) rounds only the top edge.
        val radii = intArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
            .map { it.toFloat() }.toFloatArray()
        background = GradientDrawable().also {
            it.setColor(Color.WHITE)
            it.cornerRadii = radii
        }
    }
}
