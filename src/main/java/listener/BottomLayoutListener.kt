package listener

import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import group.GroupDetailPresenterImpl

/** The assistant screen's side of the text input bar, in the screen's words. */
interface BottomLayoutListener : bottomlayout.BottomLayoutListener {
    fun onShowInspiration()
    fun isReadOnly(): Boolean
    fun isBusy(): Boolean
    fun onStopAnswer()
    fun onSwitchToSpeech()
    fun isKeyboardShown(): Boolean
    fun getChatPresenter(): GroupDetailPresenterImpl
    fun onInspirationClick(inspiration: InspirationRes.Inspiration)
    fun getSessionTitle(): String
    fun onNewSessionClick()
    fun onHistoryClick()
    fun onAttachRemoved()
    fun onQuoteRemoved()

    override val inspirationGroup: GroupDetailPresenterImpl? get() = getChatPresenter()
    override val isPopupMode: Boolean get() = isKeyboardShown()
    override fun interceptInputTouch(): Boolean = isReadOnly()
    override fun onInspirationPicked(inspiration: InspirationRes.Inspiration) = onInspirationClick(inspiration)
    override fun isReady(): Boolean = !isBusy()
    override fun onAudioPermissionGranted() = onSwitchToSpeech()
}
