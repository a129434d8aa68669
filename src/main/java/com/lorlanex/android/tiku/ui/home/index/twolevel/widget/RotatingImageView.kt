/*
 * Image view that spins itself from the moment it is constructed; stopSpinning clears the
 * animation and startSpinning starts a fresh one.
 */
package com.lorlanex.android.tiku.ui.home.index.twolevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

class RotatingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        startRotation()
    }

    private fun startRotation() {
        // Turns a full 360 degrees about the view's centre (0.5 of its own width and height), once
        // every 1000 ms, restarting without end.
        val animation: Animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        startAnimation(animation)
    }

    fun startSpinning() {
        startRotation()
    }

    fun stopSpinning() {
        clearAnimation()
    }
}
