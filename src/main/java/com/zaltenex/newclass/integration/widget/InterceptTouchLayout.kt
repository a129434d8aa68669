package com.zaltenex.newclass.integration.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A layout whose touch interception can be turned off, so its children get every touch. */
class InterceptTouchLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var interceptTouch = true

    fun setInterceptTouchEvent(intercept: Boolean) {
        interceptTouch = intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return interceptTouch && super.onInterceptTouchEvent(ev)
    }
}
