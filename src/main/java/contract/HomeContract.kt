/*
 * Lists what CustomSpeechLayout needs from its host: the recording and busy state, the message it
 * builds and hands back, closing and cancelling, and the inspiration group and the user's choice.
 */
package contract

import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import group.GroupDetailPresenterImpl

/** What the speech input layout (CustomSpeechLayout) asks of its host. */
interface HomeContract {
    fun onRecordStart()
    fun isBusy(): Boolean
    fun messageContent(): MyMessageContent?
    fun onMessageReady(content: MyMessageContent?)
    fun onClose()
    fun cancel()
    /**
     * It has an empty default body, so a host need not handle a failed init.
     */
    fun onInitFailed() {}
    fun inspirationGroup(): GroupDetailPresenterImpl?
    fun onInspirationSelected(inspiration: InspirationRes.Inspiration)
}
