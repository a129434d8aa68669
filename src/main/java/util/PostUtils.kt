package util

import com.lorlanex.android.socialcircle.data.entity.PostModel

object PostUtils {

	/** An answer post shows the question it answers when it carries it. */
	@JvmStatic
	fun shouldShowQuestion(post: PostModel) = post.question != null
}
