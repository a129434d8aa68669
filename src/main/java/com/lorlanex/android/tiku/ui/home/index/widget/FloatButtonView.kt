package com.lorlanex.android.tiku.ui.home.index.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A button at the page's edge that slides half out of sight while the list scrolls, and back when it stops. */
class FloatButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Slides half out to the side (and dims) when float is true, else back. */
    fun startFloatAnimate(float: Boolean) {
        animate().translationX(if (float) width / 2f else 0f).alpha(if (float) 0.5f else 1f).setDuration(200).start()
    }

    fun startResetFloatButton() = startFloatAnimate(false)

    fun removeAnimatorMessage() = animate().cancel()
}
