package equity

import android.content.Context
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore

/**
 * Whether a question's analysis video may be watched. It plays with the user's opened equity card,
 * which the server decides (EquityCardStore); no free trials are given, so the count left is 0.
 */
object VideoTrialManager {

    private var remainCount: Int? = null

    fun interface OnTrialCheckListener {
        fun onCheck(result: TrialResult)
    }

    class TrialResult(private val allowed: Boolean, private val requestFailed: Boolean, private val remainCount: Int?) {
        fun isAllowed() = allowed
        fun isRequestFailed() = requestFailed
        fun remainCount() = remainCount
    }

    /** The trial text a question's video shows: none, as no trials are given. */
    fun getTrialText(questionId: Long): String? = null

    fun getRemainCount(): Int? = remainCount

    fun refreshTrialCount(context: Context, questionId: Long, callback: () -> Unit) {
        remainCount = 0
        callback()
    }

    fun checkTrial(context: Context, questionId: Long, listener: OnTrialCheckListener, onChanged: () -> Unit) {
        listener.onCheck(TrialResult(EquityCardStore.getInstance().isEquityCardOpened(), false, remainCount))
        onChanged()
    }
}
