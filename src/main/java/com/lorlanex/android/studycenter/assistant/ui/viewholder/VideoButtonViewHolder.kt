/*
 * Shows a video learning button in the chat and hands the bound content to a click listener.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.text.TextUtils
import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageVideoButtonContent
import databinding.ItemVideoButtonBinding

class VideoButtonViewHolder(
    val binding: ItemVideoButtonBinding,
    private val listener: OnVideoButtonClickListener? = null
) : MessageViewHolder(binding.root) {
    init {
        binding.btnVideo.setOnClickListener {
            // The content travels on the title view's tag, which bind sets, so clicks before a
            // valid bind are ignored.
            val content = binding.tvTitle.tag as? MessageVideoButtonContent ?: return@setOnClickListener
            listener?.onVideoButtonClick(content)
        }
    }

    override fun bind(bean: Any?) {
        super.bind(bean)
        val content = bean as? MessageVideoButtonContent ?: return
        binding.tvTitle.tag = content
        // TextUtils.isEmpty treats a null title and an empty title alike, and both show the fixed
        // default label.
        if (TextUtils.isEmpty(content.title)) {
            binding.tvTitle.text = "视频学习"
        } else {
            binding.tvTitle.text = content.title
        }
    }

    interface OnVideoButtonClickListener {
        fun onVideoButtonClick(data: MessageVideoButtonContent)
    }
}
