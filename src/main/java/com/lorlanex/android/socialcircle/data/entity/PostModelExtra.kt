package com.lorlanex.android.socialcircle.data.entity

import com.lorlanex.android.socialcircle.model.SocialCircleParams
import com.lorlanex.android.socialcircle.post.widget.PostContentTextParser

/** What a post list makes of a post before showing it. */
object PostModelExtra {

	/** A list row shows at most this many of a post's comments. */
	const val SHOW_COMMENT_COUNT = 2

	fun PostModel.transformContent(parser: PostContentTextParser, isListMode: Boolean = false) {
		contentText = parser.parse(content, isListMode)
	}

	fun initShowCommentList(post: PostModel) {
		post.showCommentList = post.commentList.take(SHOW_COMMENT_COUNT)
	}

	fun toSocialCircleParams(post: PostModel) = SocialCircleParams(post.circleId)
}
