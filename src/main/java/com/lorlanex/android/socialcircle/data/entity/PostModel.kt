package com.lorlanex.android.socialcircle.data.entity

import com.lorlanex.android.socialcircle.data.entity.ai.PostAgentModel

/** A circle post: a plain post, a question or an answer, with its images, files and agents. */
class PostModel {
	var id: Long = 0
	var circleId: Long = 0
	var type = TYPE_POST
	var status = STATUS_PUBLISHED
	var content: String? = null
	/** The content as the post's text view shows it (PostModelExtra.transformContent). */
	var contentText: CharSequence? = null
	var contentTextSizeChanged = false
	var imgList: List<PostImageInfo>? = null
	var fileList: List<PostFileInfoModel> = ArrayList()
	var intelligenceEntityList: List<PostAgentModel> = ArrayList()
	var commentList: List<PostModel> = ArrayList()
	var showCommentList: List<PostModel> = ArrayList()
	/** The question an answer post answers. */
	var question: PostModel? = null
	/** A question post's answer. */
	var answer: PostModel? = null

	fun isQuestionPost() = type == TYPE_QUESTION

	fun isAnswerPost() = type == TYPE_ANSWER

	fun isPublishedPost() = status == STATUS_PUBLISHED

	/** The post's images; with [orAnswer], a post without its own shows its answer's. */
	fun getImageList(orAnswer: Boolean): List<PostImageInfo>? =
		if (orAnswer && imgList.isNullOrEmpty()) answer?.imgList else imgList

	fun hasQuestionImage() = !question?.imgList.isNullOrEmpty()

	/** Marks that the content's text size changed since the post's text was laid out. */
	fun notifyContentTextSizeChanged() {
		contentTextSizeChanged = true
	}

	companion object {
		const val TYPE_POST = 0
		const val TYPE_QUESTION = 1
		const val TYPE_ANSWER = 2
		const val STATUS_DRAFT = 0
		const val STATUS_PUBLISHED = 1
	}
}
