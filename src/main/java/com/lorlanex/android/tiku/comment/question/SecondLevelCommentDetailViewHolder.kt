package com.lorlanex.android.tiku.comment.question

import databinding.SecondLevelCommentDetailBinding
import com.lorlanex.android.tiku.comment.detail.adapter.CommentDetailViewHolder

/**
 * 二级评论详情 ViewHolder
 */
class SecondLevelCommentDetailViewHolder(binding: SecondLevelCommentDetailBinding,
                                         onNoteItemEventListener: CommentDetailViewHolder.OnNoteItemEventListener?,
                                         onSecondLevelTextClickListener: CommentDetailBaseViewHolder.OnSecondLevelClickListener? = null
) : CommentDetailBaseViewHolder(binding,onNoteItemEventListener,
        binding.root,onSecondLevelTextClickListener) {

}
