package com.lorlanex.android.ai.chat.speech

import android.content.Context
import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean
import speech.ChatSpeaker

/**
 * Reads an answer aloud through the device's speech service. That service is not on this host (its SDK
 * is a stand-in), so an answer is told done at once, unread.
 */
class ChatSpeechHelper(private val context: Context, private val listener: ChatSpeaker.OnSpeakListener) : ChatSpeaker {
    override fun isSpeaking(): Boolean = false

    override fun startSpeak(chatMessage: ChatMessageResponseBean) {
        listener.onCompleteSpeechSpeak(chatMessage)
    }

    override fun resumeSpeaking(localAudioFilePath: Any?) {}

    override fun pauseSpeaking(localAudioFilePath: Any?) {}

    override fun handleDestroy() {}
}
