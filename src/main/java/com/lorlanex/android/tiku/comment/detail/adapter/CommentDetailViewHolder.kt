package com.lorlanex.android.tiku.comment.detail.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.model.QuestionComment
import com.lorlanex.android.tiku.theme.ThemePlugin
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

    /** Colours the row's texts for the current theme (day or night). */
    fun onApplyTheme(comment: QuestionComment, isFirst: Boolean, isLast: Boolean) {
        ThemePlugin.getInstance().applyTextColor(binding.nameText, R.color.hqwx_color_text_base)
        ThemePlugin.getInstance().applyTextColor(binding.contentText, R.color.hqwx_color_text_base)
    }

    /** Shows the comment's likes after the user liked it or took the like back. */
    fun refreshLike(comment: QuestionComment) {
        binding.likeText.text = comment.thumb_up_num.toString()
        binding.likeText.isSelected = comment.isLike
    }

    interface OnNoteItemEventListener {
        fun onCommentItemClick(commentBean: QuestionComment)
        fun onCommentDelete(questionComment: QuestionComment)
        fun onCommentLike(questionComment: QuestionComment)
        fun onAddClicked(view: View)
        fun onQuestionClick(questionComment: QuestionComment)
    }
}
