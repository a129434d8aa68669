/*
 * Declares nothing but MessageListCallback, through which a message list asks its screen for state
 * (active, input busy, generating) and reports its changes by position, with an optional payload.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean

/** The assistant's message list. */
interface MessageListPageModel {

    /** What the message list asks of and tells its screen. */
    interface MessageListCallback {
        fun isActive(): Boolean
        fun scrollToPosition(position: Int)
        fun isInputBusy(): Boolean
        fun onHeadRemoved()
        fun isGenerating(): Boolean
        fun hideLoading()
        fun refreshBottomStatus()
        fun notifyDataSetChanged()
        fun notifyChatCompleted(position: Int, chatMessage: ChatMessageResponseBean)
        fun removeItemAt(position: Int)
        fun notifyItemChanged(position: Int)
        fun notifyItemChanged(position: Int, payLoad: Any)
    }
}
