/*
 * Keeps the chat's rows in one mixed list that the adapter reads directly, and reports each change
 * to the page through Callback as an insert, a change (sometimes with a payload) or a full
 * refresh. Answers either arrive finished through addAnswer, or are added empty by startAnswer,
 * filled by appendContent and handed to the page by completeAnswer. Like, dislike, collect and
 * speaking updates find an answer by its message id and redraw only its bottom part.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter

import android.content.Context
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes
import res.R

/**
 * The chat's messages (the user's questions, the assistant's answers, the settings card) in the order
 * shown, shared with the list's adapter; tells the page what changed.
 */
class ChatListHelper(private val context: Context, private val callback: Callback) {

    /**
     * Implemented by the page that owns the list; the notify methods take indexes into pairs, so
     * they are called only after pairs has changed.
     */
    interface Callback {
        fun onHeadMessageRemoved()
        fun notifyItemRemoved(position: Int)
        fun onHandleStreamComplete(position: Int, chatMessage: ChatMessageResponseBean)
        fun isSpeaking(): Boolean
        fun notifyDataSetChanged()
        fun notifyItemInserted(position: Int)
        fun scrollToBottom()
        fun notifyItemChanged(position: Int)
        fun notifyItemChanged(position: Int, payLoad: Any)
        fun onRefreshBottom()
        fun isActive(): Boolean
        fun isAnswering(): Boolean
    }

    /**
     * Holds MyMessageContent, AssistantConfig and ChatMessageResponseBean items, and its indexes
     * are the adapter's positions.
     */
    private val pairs = mutableListOf<Any>()
    private var restRequestCount = 0
    private var totalRequestCount = 0
    private var showRight = false

    /**
     * Hands out the live list, not a copy, so any change made through it needs its own notify
     * call.
     */
    fun getPairs(): MutableList<Any> = pairs

    private fun add(item: Any) {
        // While the page is not active, the item is dropped and not kept for later.
        if (!callback.isActive()) {
            return
        }
        pairs.add(item)
        callback.notifyItemInserted(pairs.size - 1)
    }

    fun addMessage(content: MyMessageContent) = add(content)

    fun addConfigMessage(config: AssistantConfigRes.AssistantConfig) {
        // Keeps at most one settings card, so a second config is ignored even if it differs.
        if (pairs.none { it is AssistantConfigRes.AssistantConfig }) {
            add(config)
        }
    }

    /** An answer of the assistant that stands complete at once (a greeting, a tip, a message handed in). */
    fun addAnswer(text: String, msgId: String? = null): ChatMessageResponseBean {
        val answer = ChatMessageResponseBean(msgId)
        answer.contents.add(MessageContentBean("text", msgId, text))
        answer.upDateChatCompleted()
        add(answer)
        return answer
    }

    fun addGreetingMessage(greeting: String) {
        addAnswer(greeting)
    }

    /** The trial's questions are used up: the chat says so under the last answer. */
    fun showNoRightTip() {
        // The count comes from setTotalRequestCount and stays 0 until that has been called.
        addAnswer(context.getString(R.string.assistant_free_no_right_tip, totalRequestCount))
    }

    /** An answer that is about to stream in. */
    fun startAnswer(): ChatMessageResponseBean {
        val answer = ChatMessageResponseBean()
        add(answer)
        return answer
    }

    fun appendContent(answer: ChatMessageResponseBean, content: MessageContentBean) {
        // The answer takes the message id of the first content that carries one, and later ids do
        // not replace it: contents with ids null, a and b leave itemMsgId as a.
        answer.itemMsgId = answer.itemMsgId ?: content.msgId
        answer.contents.add(content)
        val position = pairs.indexOf(answer)
        callback.notifyItemChanged(position)
        callback.scrollToBottom()
    }

    fun completeAnswer(answer: ChatMessageResponseBean) {
        callback.onHandleStreamComplete(pairs.indexOf(answer), answer)
    }

    fun clear() {
        pairs.clear()
        callback.notifyDataSetChanged()
    }

    fun updateMyMessage(content: MyMessageContent) {
        content.removeLoading()
        callback.notifyItemChanged(pairs.indexOf(content))
    }

    fun onSessionCreated() {
        callback.onRefreshBottom()
    }

    fun onMessageLoadComplete(msgId: String?) {
        callback.onRefreshBottom()
    }

    /**
     * Returns the first answer with that id; a null msgId matches an answer whose id is still
     * null, such as one from startAnswer before any content.
     */
    private fun answer(msgId: String?): ChatMessageResponseBean? =
        pairs.firstOrNull { it is ChatMessageResponseBean && it.itemMsgId == msgId } as ChatMessageResponseBean?

    private fun changed(answer: ChatMessageResponseBean?) {
        if (answer != null) {
            // The payload is sent with the change so the adapter can tell a bottom-only refresh
            // from a full one.
            callback.notifyItemChanged(pairs.indexOf(answer), "refresh_bottom_layout")
        }
    }

    fun isCollected(msgId: String?): Boolean = answer(msgId)?.collected ?: false

    fun updateCollectState(msgId: String?, isCollect: Boolean) {
        answer(msgId)?.let { it.collected = isCollect; changed(it) }
    }

    fun updatePraiseUpState(msgId: String?, isToPraise: Boolean) {
        // Liking clears a dislike, while removing a like leaves any dislike as it is: with
        // praiseDown true, isToPraise true gives up true and down false, and isToPraise false
        // keeps down true.
        answer(msgId)?.let { it.praiseUp = isToPraise; it.praiseDown = it.praiseDown && !isToPraise; changed(it) }
    }

    fun updatePraiseDownState(msgId: String?, isToTread: Boolean) {
        answer(msgId)?.let { it.praiseDown = isToTread; it.praiseUp = it.praiseUp && !isToTread; changed(it) }
    }

    fun updateSpeakingState(msgId: String?) = changed(answer(msgId))

    fun resetSpeakingState(msgId: String?) = changed(answer(msgId))

    fun pauseSpeaking(localAudioFilePath: Any?) {}

    fun onAudioPlayFinish(audioTag: String?) {}

    /** The first row keeps its space above only when it is not the settings card. */
    fun isNeedTopSpace(): Boolean = pairs.firstOrNull() !is AssistantConfigRes.AssistantConfig

    fun setRestRequestCount(count: Int) {
        restRequestCount = count
    }

    fun setTotalRequestCount(count: Int) {
        totalRequestCount = count
    }

    fun setShowRight(showRight: Boolean) {
        this.showRight = showRight
    }
}
