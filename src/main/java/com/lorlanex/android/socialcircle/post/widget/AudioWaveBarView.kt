package com.lorlanex.android.socialcircle.post.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A recording's wave: a row of bars, each as high as its level (0 to 1) of the view's height. */
class AudioWaveBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

	var levels = FloatArray(0)
		set(value) {
			field = value
			invalidate()
		}

	private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3C7CFC.toInt() }

	override fun onDraw(canvas: Canvas) {
		if (levels.isEmpty()) return
		// Bars and gaps are equally wide.
		val barWidth = width / (levels.size * 2f - 1)
		levels.forEachIndexed { i, level ->
			val barHeight = height * level.coerceIn(0f, 1f)
			val left = i * barWidth * 2
			canvas.drawRect(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2, paint)
		}
	}

	companion object {
		const val BAR_COUNT = 20
		const val RESTING_LEVEL = 0.3f

		/** A recording's wave before it plays: every bar at the resting level. */
		@JvmStatic
		fun initWaveView(view: AudioWaveBarView) {
			view.levels = FloatArray(BAR_COUNT) { RESTING_LEVEL }
		}
	}
}
