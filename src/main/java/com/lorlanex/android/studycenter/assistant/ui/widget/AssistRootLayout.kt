package com.lorlanex.android.studycenter.assistant.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst

class AssistRootLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CanvasClipConst(context, attrs, defStyle) {
    /**
     * Both touch overrides only delegate to CanvasClipConst, so dispatch and interception behave
     * exactly as in the base class.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(event)
    }
}
