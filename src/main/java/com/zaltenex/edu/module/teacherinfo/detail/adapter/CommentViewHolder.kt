/*
 * Fills one comment row from an EvaluateBean: the avatar through ImageLoader, then the name, star
 * rating, text and formatted creation date. Values that are not an EvaluateBean are ignored, so
 * the row keeps whatever an earlier bind wrote.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import app.ui.binding.CommentItemBinding
import com.zaltenex.edu.ImageLoader
import com.zaltenex.edu.R
import com.zaltenex.edu.component.comment.EvaluateBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import util.DateUtils

class CommentViewHolder(private val binding: CommentItemBinding) : BaseViewHolder2(binding.root) {
    override fun bind(t: Any?) {
        if (t is EvaluateBean) {
            // With a blank faceUrl the default avatar replaces the one a recycled row showed.
            if (!t.faceUrl.isNullOrBlank()) {
                val options = ImageLoader.Options()
                options.loadingResId = R.drawable.default_avatar
                // The default avatar is both the placeholder while loading and the fallback on
                // failure.
                options.failResId = options.loadingResId
                options.scaleType = ImageLoader.ScaleType.centerCrop
                ImageLoader.getInstance().load(itemView.context, t.faceUrl, binding.ivCommentAvatar, options)
            } else {
                ImageLoader.getInstance().displayImage(itemView.context, R.drawable.default_avatar, binding.ivCommentAvatar, ImageLoader.Options())
            }
            binding.tvCommentName.text = t.userName
            binding.rbCommentStar.rating = t.star
            binding.tvCommentContent.text = t.content
            // DateUtils.formatDate turns the createDate value into the shown text.
            binding.tvCommentDaytime.text = DateUtils.formatDate(t.createDate)
        }
    }

}
