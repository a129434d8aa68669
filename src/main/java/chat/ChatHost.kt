package chat

import com.lorlanex.android.service.assistant.AssistantParams

/** A screen that hosts the assistant's chat: its parameters and its speech input. */
interface ChatHost {
    fun getAssistantParams(): AssistantParams
    fun showSpeechLayout()
    fun hideSpeechLayout()
}
