/*
 * Shows a plain text message. Only String beans update the text, and anything else leaves the old
 * value.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import com.lorlanex.android.ai.viewholder.MessageViewHolder
import databinding.ItemTextBinding

class TextViewHolder(val binding: ItemTextBinding) : MessageViewHolder(binding.root) {

    override fun bind(bean: Any?) {
        super.bind(bean)
        val text = bean as? String ?: return
        binding.tvText.text = text
    }
}
