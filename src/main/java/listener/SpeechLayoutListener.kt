/*
 * Maps the HomeContract speech callbacks, which are the overrides at the end, onto screen-named
 * defaults that call one another down to base no-ops, constants or null. A screen overrides just
 * the name its own code uses. As in BottomLayoutListener, a name must not be overridden to call
 * one above it in its chain, or the defaults recurse.
 */
package listener

import chat.ChatAnchor
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import contract.HomeContract
import group.GroupDetailPresenterImpl

/**
 * A chat screen's side of the speech input layout, in the screen's words: the assistant screen's
 * (onSwitchToText, onRecordResult, ...), the free-trial screen's (onHideSpeech, onSendAudio, ...) or the
 * assistant fragment's (onReturnToTextInput, onSpeechContent, ...); each screen gives its own, the others' lead to it.
 */
interface SpeechLayoutListener : HomeContract {
    fun onSwitchToText() = onHideSpeech()
    fun onRecordCancel() = onSpeechReset()
    fun onRecordResult(msgContent: MyMessageContent) = onSendAudio(msgContent)
    fun getRecordMessage(): MyMessageContent? = createLoadingMessage()
    fun onStopAnswer() = onStopChat()
    fun getChatPresenter(): GroupDetailPresenterImpl? = getPresenter()
    fun onShowInspiration() = onInspirationClick()
    fun onInspirationClick(inspiration: InspirationRes.Inspiration) = onInspirationItemClick(inspiration)

    /**
     * Second tier: onHideSpeech, for one, reaches onReturnToTextInput, so a close from the layout
     * ends there.
     */
    fun onHideSpeech() = onReturnToTextInput()
    fun onSpeechReset() = onSpeechStop()
    fun onSendAudio(myMessageContent: MyMessageContent) = onSpeechContent(myMessageContent)
    fun createLoadingMessage(): MyMessageContent? = getSpeechContent()
    fun onStopChat() = cancelSpeech()
    fun onInspirationClick() = onInspirationRequested()
    fun onInspirationItemClick(inspiration: InspirationRes.Inspiration) {}
    /**
     * Inverted here: the layout is busy only while isVoiceAvailable returns false, so isBusy is
     * false by default.
     */
    fun isRequestBusy(): Boolean = !isVoiceAvailable()
    fun onPause() = onSpeechStart()

    fun onReturnToTextInput() {}
    fun onSpeechStop() {}
    fun onSpeechContent(content: MyMessageContent) {}
    fun getSpeechContent(): MyMessageContent? = null
    fun cancelSpeech() {}
    fun onInspirationRequested() {}
    fun isVoiceAvailable(): Boolean = true
    fun onSpeechStart() {}
    fun getPresenter(): GroupDetailPresenterImpl? = null
    fun getChatAnchor(): ChatAnchor? = null

    override fun onRecordStart() = onPause()
    override fun isBusy(): Boolean = isRequestBusy()
    override fun messageContent(): MyMessageContent? = getRecordMessage()
    /**
     * A null message is dropped. Otherwise it passes through onRecordResult and onSendAudio to
     * onSpeechContent, which does nothing unless a screen overrides one of them.
     */
    override fun onMessageReady(content: MyMessageContent?) {
        content?.let { onRecordResult(it) }
    }
    override fun onClose() = onSwitchToText()
    override fun cancel() = onStopAnswer()
    /**
     * A failed start follows the cancel chain: onRecordCancel, then onSpeechReset, then
     * onSpeechStop.
     */
    override fun onInitFailed() = onRecordCancel()
    override fun inspirationGroup(): GroupDetailPresenterImpl? = getChatPresenter()
    override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) = onInspirationClick(inspiration)
}
