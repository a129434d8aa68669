package com.lorlanex.android.studycenter.assistant.free

import assistant.SceneHandler
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes

/** The chat of a free-trial subject page, as its screen's input layouts drive it. */
interface AssistantFreeHandler : SceneHandler {
    fun send(text: String?)

    fun sendVoiceMessage(content: MyMessageContent?)

    fun addLoadingMessage(): MyMessageContent

    fun handleInspirationItemClick(item: InspirationRes.Inspiration)

    fun handlePause()

    fun handleStopChat()

    fun isAnswering(): Boolean

    /** True (and says so) while an answer is coming. */
    fun checkIsAnswering(tip: String? = null): Boolean

    fun scrollToBottom()
}
