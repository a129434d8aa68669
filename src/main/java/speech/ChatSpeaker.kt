/*
 * Speaks the assistant's chat answers aloud. startSpeak begins one message, and pause and resume
 * take a local audio file path. OnSpeakListener reports progress, pauses and completion, each for
 * the message concerned.
 */
package speech

import com.lorlanex.android.ai.data.response.message.item.ChatMessageResponseBean

/** Reads the assistant's answers aloud. */
interface ChatSpeaker {
    interface OnSpeakListener {
        fun onCompleteSpeechSpeak(chatMessage: ChatMessageResponseBean)

        fun onSpeechSpeakProgress(chatMessage: ChatMessageResponseBean, curPosition: Int, curText: Int)

        fun onPauseSpeechSpeak(chatMessage: ChatMessageResponseBean)
    }

    fun isSpeaking(): Boolean

    fun startSpeak(chatMessage: ChatMessageResponseBean)

    fun resumeSpeaking(localAudioFilePath: Any?)

    fun pauseSpeaking(localAudioFilePath: Any?)

    fun handleDestroy()
}
