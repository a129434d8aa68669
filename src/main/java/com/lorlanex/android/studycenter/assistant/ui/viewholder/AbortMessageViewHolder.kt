/*
 * Binds an aborted-answer message into a single title text view and ignores any data that is not a
 * MessageAbortContent.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.text.TextUtils
import bindings.ItemTitleBinding
import com.lorlanex.android.ai.data.response.message.MessageAbortContent
import com.lorlanex.android.ai.viewholder.MessageViewHolder

class AbortMessageViewHolder(
    val binding: ItemTitleBinding
) : MessageViewHolder(binding.root) {
    
    override fun bind(data: Any?) {
        super.bind(data)
        val data = data as? MessageAbortContent ?: return
        
        // 设置文本内容
        if (TextUtils.isEmpty(data.data)) {
            // A null text and a zero-length text both fall back to this fixed label.
            binding.textView.text = "已停止回答"
        } else {
            binding.textView.text = data.data
        }
    }
}
