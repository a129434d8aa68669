package tracker

import android.content.Context
import com.lorlanex.android.service.assistant.AssistantParams

/** The assistant's analytics events; analytics is not run here, so they do nothing. */
object AssistantTracker {
    @JvmStatic
    fun trackInspirationClick(context: Context, params: AssistantParams, source: String, id: Long) {}

    @JvmStatic
    fun trackSeatClick(context: Context, theme: String?, label: String) {}

    @JvmStatic
    fun trackGoodsClick(context: Context, theme: String?, label: String, type: String) {}
}
