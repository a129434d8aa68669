/*
 * Binds the comment section header, putting the total evaluation count from an EvaluateTotalModel
 * into its title.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import app.ui.binding.CommentSectionTitleBinding
import com.lorlanex.android.platform.widgets.BaseViewHolder2

class CommentSectionViewHolder(private val binding: CommentSectionTitleBinding) :
    BaseViewHolder2(binding.root) {
    override fun bind(t: Any?) {
        // Any other value leaves the title as it was.
        if (t is EvaluateTotalModel) {
            binding.tvCommentSectionTitle.text = "用户评价(${t.count})"
        }
    }
}
