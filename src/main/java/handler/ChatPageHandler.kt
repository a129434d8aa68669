package handler

import com.lorlanex.android.studycenter.assistant.ui.presenter.InspirationContract

/** What a chat page asks of the chat behind it. */
interface ChatPageHandler {
    fun loadInitialData()

    fun requestInspiration(callback: InspirationContract.Callback2)

    fun isTextInputShowing(): Boolean
}
