package com.lorlanex.android.socialcircle.post.widget

import android.app.Activity
import android.text.SpannableStringBuilder
import com.lorlanex.android.socialcircle.model.SocialCircleParams

/** Makes the text a post's text view shows from the post's content, in the circle it is shown in. */
class PostContentTextParser(private val activity: Activity, private val params: SocialCircleParams?) {

	/** The content as shown; a list row shows it as one flow, its line breaks as spaces. */
	fun parse(content: String?, isListMode: Boolean): CharSequence {
		val text = content.orEmpty()
		return SpannableStringBuilder(if (isListMode) text.replace(Regex("\\s*\\n+\\s*"), " ") else text)
	}
}
