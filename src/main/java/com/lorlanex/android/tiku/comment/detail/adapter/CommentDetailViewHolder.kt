package com.lorlanex.android.tiku.comment.detail.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.model.QuestionComment
import databinding.SecondLevelCommentDetailBinding

/** A comment of a thread: its writer, text and likes; a tap replies to it, its likes toggle the user's like. */
open class CommentDetailViewHolder(
    val binding: SecondLevelCommentDetailBinding,
    private val listener: OnNoteItemEventListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(comment: QuestionComment) {
        binding.nameText.text = if (comment.name.isNullOrEmpty()) "hq_" + comment.uid else comment.name
        binding.contentText.text = comment.content
        binding.likeText.text = comment.thumb_up_num.toString()
        binding.likeText.isSelected = comment.isLike
        binding.root.setOnClickListener { listener?.onCommentItemClick(comment) }
        binding.likeText.setOnClickListener { listener?.onCommentLike(comment) }
    }

    interface OnNoteItemEventListener {
        fun onCommentItemClick(commentBean: QuestionComment)
        fun onCommentDelete(questionComment: QuestionComment)
        fun onCommentLike(questionComment: QuestionComment)
        fun onAddClicked(view: View)
        fun onQuestionClick(questionComment: QuestionComment)
    }
}
