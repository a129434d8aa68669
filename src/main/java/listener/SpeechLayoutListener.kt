package listener

import chat.ChatAnchor
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import contract.HomeContract
import group.GroupDetailPresenterImpl

/**
 * A chat screen's side of the speech input layout, in the screen's words: the assistant screen's
 * (onSwitchToText, onRecordResult, ...) or the free-trial screen's (onHideSpeech, onSendAudio, ...);
 * each screen gives its own, the other's lead to it.
 */
interface SpeechLayoutListener : HomeContract {
    fun onSwitchToText() = onHideSpeech()
    fun onRecordCancel() = onSpeechReset()
    fun onRecordResult(msgContent: MyMessageContent) = onSendAudio(msgContent)
    fun getRecordMessage(): MyMessageContent? = createLoadingMessage()
    fun onStopAnswer() = onStopChat()
    fun getChatPresenter(): GroupDetailPresenterImpl? = null
    fun onShowInspiration() = onInspirationClick()
    fun onInspirationClick(inspiration: InspirationRes.Inspiration) = onInspirationItemClick(inspiration)

    fun onHideSpeech() {}
    fun onSpeechReset() {}
    fun onSendAudio(myMessageContent: MyMessageContent) {}
    fun createLoadingMessage(): MyMessageContent? = null
    fun onStopChat() {}
    fun onInspirationClick() {}
    fun onInspirationItemClick(inspiration: InspirationRes.Inspiration) {}
    fun isRequestBusy(): Boolean = false
    fun onPause() {}
    fun getChatAnchor(): ChatAnchor? = null

    override fun onRecordStart() = onPause()
    override fun isBusy(): Boolean = isRequestBusy()
    override fun messageContent(): MyMessageContent? = getRecordMessage()
    override fun onMessageReady(content: MyMessageContent?) {
        content?.let { onRecordResult(it) }
    }
    override fun onClose() = onSwitchToText()
    override fun cancel() = onStopAnswer()
    override fun onInitFailed() = onRecordCancel()
    override fun inspirationGroup(): GroupDetailPresenterImpl? = getChatPresenter()
    override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) = onInspirationClick(inspiration)
}
