package listener

import chat.ChatAnchor
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import group.GroupDetailPresenterImpl

/**
 * A chat screen's side of the text input bar, in the screen's words: the assistant screen's
 * (onShowInspiration, isBusy, onStopAnswer, ...) or the free-trial screen's (onSpeakText,
 * isRequestBusy, onStopChat, ...); each screen gives its own, the other's lead to it.
 */
interface BottomLayoutListener : bottomlayout.BottomLayoutListener {
    fun onShowInspiration() = onInspirationClick()
    fun isReadOnly(): Boolean = false
    fun isBusy(): Boolean = isRequestBusy()
    fun onStopAnswer() = onStopChat()
    fun onSwitchToSpeech() = onShowSpeech()
    fun isKeyboardShown(): Boolean
    fun getChatPresenter(): GroupDetailPresenterImpl? = null
    fun onInspirationClick(inspiration: InspirationRes.Inspiration) = onInspirationItemClick(inspiration)
    fun getSessionTitle(): String = ""
    fun onNewSessionClick() = onResetChat()
    fun onHistoryClick() {}
    fun onAttachRemoved() = resetAssistantParams()
    fun onQuoteRemoved() = clearAssistantInput()

    fun onInspirationClick() {}
    fun isRequestBusy(): Boolean = false
    fun onStopChat() {}
    fun onShowSpeech() {}
    fun onInspirationItemClick(inspiration: InspirationRes.Inspiration) {}
    fun onResetChat() {}
    fun resetAssistantParams() {}
    fun clearAssistantInput() {}
    fun onSpeakText(speakText: String) {}
    fun getChatAnchor(): ChatAnchor? = null
    fun onResetChatParams() {}
    fun getCurrentChatText(): String? = null
    /** Whether an empty input may be sent. */
    fun isEmptyInputAllowed(): Boolean = true

    override fun onSendText(speakText: String) = onSpeakText(speakText)
    override val inspirationGroup: GroupDetailPresenterImpl? get() = getChatPresenter()
    override val isPopupMode: Boolean get() = isKeyboardShown()
    override fun interceptInputTouch(): Boolean = isReadOnly()
    override fun onInspirationPicked(inspiration: InspirationRes.Inspiration) = onInspirationClick(inspiration)
    override fun isReady(): Boolean = !isBusy()
    override fun onAudioPermissionGranted() = onSwitchToSpeech()
    override fun onTextCleared() = onResetChatParams()
    override fun currentText(): String? = getCurrentChatText()
}
