/*
 * Declares the callbacks the input bar calls on its host. The members with bodies do nothing or
 * return null by default, so a host overrides only what it needs.
 */
package bottomlayout

import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import group.GroupDetailPresenterImpl

/** What the text input bar (CustomTextNormalLayout) asks of its host. */
interface BottomLayoutListener {
    val inspirationGroup: GroupDetailPresenterImpl?
    val isPopupMode: Boolean
    fun interceptInputTouch(): Boolean
    fun onSendText(speakText: String)
    fun onInspirationPicked(inspiration: InspirationRes.Inspiration)
    fun isReady(): Boolean
    fun prepare() {}
    fun onAudioPermissionGranted()
    fun requestTextInput() {}
    fun onHintClosed() {}
    fun onTextCleared() {}
    fun onInputEmpty() {}
    fun currentText(): String? = null
}
