package com.lorlanex.android.ai.data.response.message.item

import com.lorlanex.android.ai.data.AudioInfo

/** The assistant's answer in the chat: the pieces streamed so far, whether it is complete, and its voice. */
class ChatMessageResponseBean(var itemMsgId: String? = null) {
    val contents = mutableListOf<MessageContentBean>()
    var isChatCompleted = false
        private set
    var collected = false
    var praiseUp = false
    var praiseDown = false
    private var audioInfo: AudioInfo? = null

    fun getText(): String = contents.joinToString("") { it.data ?: "" }

    fun upDateChatCompleted() {
        isChatCompleted = true
    }

    fun isContentMessageEmpty(): Boolean = getText().isEmpty()

    fun isFaqAnswer(): Boolean = contents.any { it.type == "faq" }

    fun getAudioInfo(): AudioInfo? = audioInfo

    /** An answer is read aloud from its text when no recording of it is kept. */
    fun isNeedToSyntheticAudio(): Boolean = audioInfo == null && !isContentMessageEmpty()
}
