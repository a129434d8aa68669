package com.lorlanex.android.socialcircle.post.widget

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A post's text. With click interception enabled, a tap on a link in the text opens the link and
 * any other tap goes on to the row around it (which opens the post).
 */
class PostContentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
	AppCompatTextView(context, attrs) {

	private var clickInterceptionEnabled = false

	fun setClickInterceptionEnabled(enabled: Boolean) {
		clickInterceptionEnabled = enabled
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (!clickInterceptionEnabled) return super.onTouchEvent(event)
		val text = text as? Spanned ?: return false
		val layout = layout ?: return false
		val line = layout.getLineForVertical(event.y.toInt() - totalPaddingTop + scrollY)
		val offset = layout.getOffsetForHorizontal(line, event.x - totalPaddingLeft + scrollX)
		val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
		if (event.action == MotionEvent.ACTION_UP) span.onClick(this)
		return true
	}
}
