/*
 * Maps the input bar's callbacks, which are the overrides at the end, onto screen-named defaults
 * that call one another down to a base no-op, constant or null. A screen overrides the one name in
 * a chain that fits its own words, and every other name in that chain then reaches it. A name must
 * not be overridden to call one above it in its own chain, or the defaults recurse without end.
 */
package listener

import chat.ChatAnchor
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import group.GroupDetailPresenterImpl

/**
 * A chat screen's side of the text input bar, in the screen's words: the assistant screen's
 * (onShowInspiration, isBusy, onStopAnswer, ...) or the free-trial screen's (onSpeakText,
 * isRequestBusy, onStopChat, ...) or the assistant fragment's (onShowInspirationRequested, isVoiceAvailable,
 * onStopVoice, ...); each screen gives its own, the others' lead to it.
 */
interface BottomLayoutListener : bottomlayout.BottomLayoutListener {
    fun onShowInspiration() = onInspirationClick()
    fun isReadOnly(): Boolean = shouldInterceptClick()
    fun isBusy(): Boolean = isRequestBusy()
    fun onStopAnswer() = onStopChat()
    fun onSwitchToSpeech() = onShowSpeech()
    fun isKeyboardShown(): Boolean = isKeyboardVisible()
    fun getChatPresenter(): GroupDetailPresenterImpl? = getPresenter()
    fun onInspirationClick(inspiration: InspirationRes.Inspiration) = onInspirationItemClick(inspiration)
    fun getSessionTitle(): String = ""
    fun onNewSessionClick() = onResetChat()
    fun onHistoryClick() {}
    fun onAttachRemoved() = resetAssistantParams()
    fun onQuoteRemoved() = clearAssistantInput()

    /**
     * Second tier: each default here calls a base default below it, so for example onStopChat
     * reaches onStopVoice, which does nothing.
     */
    fun onInspirationClick() = onShowInspirationRequested()
    /**
     * The only inversion in this chain: isRequestBusy is true only when isVoiceAvailable returns
     * false.
     */
    fun isRequestBusy(): Boolean = !isVoiceAvailable()
    fun onStopChat() = onStopVoice()
    fun onShowSpeech() {}
    fun onInspirationItemClick(inspiration: InspirationRes.Inspiration) = onInspirationSelected(inspiration)
    fun onResetChat() = onSessionReset()
    fun resetAssistantParams() {}
    fun clearAssistantInput() = onHistoryClear()
    fun onSpeakText(speakText: String) {}
    fun getChatAnchor(): ChatAnchor? = null
    fun onResetChatParams() {}
    fun getCurrentChatText(): String? = getInputText()

    fun onShowInspirationRequested() {}
    fun isVoiceAvailable(): Boolean = true
    fun onStopVoice() {}
    fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {}
    fun onSessionReset() {}
    fun onHistoryClear() {}
    fun getInputText(): String? = null
    fun getPresenter(): GroupDetailPresenterImpl? = null
    fun isKeyboardVisible(): Boolean = false
    fun shouldInterceptClick(): Boolean = false
    fun isTikuPlus(): Boolean = false
    fun onRecordStart() {}
    fun onSpeechStop() {}
    /** Whether an empty input may be sent. */
    fun isEmptyInputAllowed(): Boolean = true

    override fun onSendText(speakText: String) = onSpeakText(speakText)
    override val inspirationGroup: GroupDetailPresenterImpl? get() = getChatPresenter()
    override val isPopupMode: Boolean get() = isKeyboardShown()
    /**
     * interceptInputTouch ends in shouldInterceptClick, which is false by default.
     */
    override fun interceptInputTouch(): Boolean = isReadOnly()
    override fun onInspirationPicked(inspiration: InspirationRes.Inspiration) = onInspirationClick(inspiration)
    /**
     * Worked chain: isReady is !isBusy, isBusy is isRequestBusy, and isRequestBusy is
     * !isVoiceAvailable. With the defaults isReady is therefore true, and a screen whose
     * isVoiceAvailable returns false makes it false.
     */
    override fun isReady(): Boolean = !isBusy()
    override fun onAudioPermissionGranted() = onSwitchToSpeech()
    override fun onTextCleared() = onResetChatParams()
    override fun currentText(): String? = getCurrentChatText()
}
