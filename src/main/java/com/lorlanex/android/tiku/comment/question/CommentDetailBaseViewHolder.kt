package com.lorlanex.android.tiku.comment.question

import android.view.View
import com.lorlanex.android.tiku.comment.detail.adapter.CommentDetailViewHolder
import databinding.SecondLevelCommentDetailBinding

/** A reply of a thread, shown as its comment row. */
open class CommentDetailBaseViewHolder(
    binding: SecondLevelCommentDetailBinding,
    listener: CommentDetailViewHolder.OnNoteItemEventListener?,
    itemView: View,
    val onSecondLevelClickListener: OnSecondLevelClickListener?
) : CommentDetailViewHolder(binding, listener) {

    /** Told of a tap on a reply's text where a page handles it apart from a reply. */
    interface OnSecondLevelClickListener
}
