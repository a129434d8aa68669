package contract

import chat.ChatHost

/** The assistant fragment's words for a chat host (ChatHost): its params and showing or hiding its speech input. */
interface LiveSaleContract : ChatHost {
    fun showSpeechInput()
    fun hideSpeechInput()
    override fun showSpeechLayout() = showSpeechInput()
    override fun hideSpeechLayout() = hideSpeechInput()
}
