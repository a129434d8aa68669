package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/** A white box with a thin rounded border, whose colour the dislike form sets (focused or not). */
class BorderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val border = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadius = 8 * resources.displayMetrics.density
    }

    init {
        setBorderColor(Color.parseColor("#E8E8E8"))
        background = border
    }

    fun setBorderColor(color: Int) {
        border.setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), color)
    }
}
