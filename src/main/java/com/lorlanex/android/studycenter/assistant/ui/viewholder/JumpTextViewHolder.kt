/*
 * Binds a message into the JumpTextView through the inherited bindJumpText and forwards the view's
 * completion event to the chat listener.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import chat.ChatListener
import com.lorlanex.android.ai.viewholder.BaseMessageViewHolder
import com.lorlanex.android.ai.widgets.JumpTextView
import databinding.ItemChatBinding

class JumpTextViewHolder(val binding: ItemChatBinding, var listener: ChatListener? = null) : BaseMessageViewHolder(
    binding.root) {

    init {
        // This is registered once per holder. The listener is read only when completion fires, so
        // replacing it later redirects the event.
        binding.tvJumpText.setLoadCompleteListener(object : JumpTextView.LoadCompleteListener {
            override fun onProgress(text: String?) {
            }

            override fun onComplete() {
                listener?.onJumpTextComplete()
            }
        })
    }

    override fun bind(data: Any?) {
        val tvJumpText = binding.tvJumpText
        bindJumpText(data, tvJumpText)
    }

}
