package group

import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.ui.widget.inspiration.InspirationBottomLayout

/** The chat host that the inspiration panels load their suggested questions for. */
interface GroupDetailPresenterImpl {
    fun getAssistantParams(): AssistantParams

    fun loadInspirations(layout: InspirationBottomLayout) {
        layout.loadInspirations(getAssistantParams())
    }
}
