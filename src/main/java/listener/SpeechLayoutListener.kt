package listener

import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import contract.HomeContract
import group.GroupDetailPresenterImpl

/** The assistant screen's side of the speech input layout, in the screen's words. */
interface SpeechLayoutListener : HomeContract {
    fun onSwitchToText()
    fun onRecordCancel()
    fun onRecordResult(msgContent: MyMessageContent)
    fun getRecordMessage(): MyMessageContent?
    fun onStopAnswer()
    fun getChatPresenter(): GroupDetailPresenterImpl
    fun onShowInspiration()
    fun onInspirationClick(inspiration: InspirationRes.Inspiration)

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
