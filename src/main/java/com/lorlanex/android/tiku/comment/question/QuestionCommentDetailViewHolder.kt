package com.lorlanex.android.tiku.comment.question

import com.lorlanex.android.tiku.comment.detail.adapter.CommentDetailViewHolder
import com.lorlanex.android.tiku.model.QuestionComment
import databinding.QuestionCommentDetailBinding

/** A comment under a question: its writer, text and likes; a tap opens its thread, its likes toggle the user's like. */
class QuestionCommentDetailViewHolder(
    questionBinding: QuestionCommentDetailBinding,
    listener: OnNoteItemEventListener?
) : CommentDetailViewHolder(questionBinding.comment, listener) {

    fun bindData(comment: QuestionComment, position: Int, isFirst: Boolean, isLast: Boolean) {
        bind(comment)
        onApplyTheme(comment, isFirst, isLast)
    }
}
