/*
 * Gives MessageListPageModel.MessageListCallback methods do-nothing defaults, so subclasses
 * override only the calls they care about.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean

abstract class ChatItemListenerAdapter : MessageListPageModel.MessageListCallback {
    /**
     * The state queries return false by default, so an unchanged subclass is reported as inactive,
     * idle and not generating.
     */
    override fun isActive(): Boolean = false
    override fun scrollToPosition(position: Int) {}

    override fun isInputBusy(): Boolean = false

    override fun onHeadRemoved() {}

    override fun isGenerating(): Boolean = false

    override fun hideLoading() {}

    override fun refreshBottomStatus() {}

    override fun notifyDataSetChanged() {}
    override fun notifyChatCompleted(position: Int, chatMessage: ChatMessageResponseBean) {}

    override fun removeItemAt(position: Int) {}

    override fun notifyItemChanged(position: Int) {}
    override fun notifyItemChanged(position: Int, payLoad: Any) {}
}
