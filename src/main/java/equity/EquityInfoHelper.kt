package equity

import android.content.Context
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore

/**
 * Loads the exam's equity card and the user's (EquityCardStore) for a question page, and tells it
 * once both are known; secondCategoryId null is the current exam.
 */
class EquityInfoHelper(
    private val context: Context,
    private var listener: OnEquityInfoListener?,
    private val secondCategoryId: String?
) {

    interface OnEquityInfoListener {
        fun onGetEquityInfo()
    }

    fun requestEquityInfo() {
        val exam = secondCategoryId ?: AppPrefs.getInstance().getSecondCategoryId(context)
        EquityCardStore.getInstance().requestEquityCardInfo(exam, object : EquityCardStore.EquityCardInfoListener {
            override fun onEquityCardInfoChanged(secondCategoryId: String, model: EquityCardInfoModel?) {
                // Without a card there is no user card to wait for.
                if (model == null) listener?.onGetEquityInfo()
            }
        }, object : EquityCardStore.UserEquityCardListener {
            override fun onUserEquityCardChanged(secondCategoryId: String, model: UserEquityCardModel?) {
                listener?.onGetEquityInfo()
            }
        })
    }

    /** Whether a click on a card benefit (objId, benefit type) is counted: only where the exam has a card. */
    fun needReport(objId: Long, type: Int): Boolean = EquityCardStore.getInstance().equityCardInfo != null

    /** The page is gone: its listener is no longer told. */
    fun release() {
        listener = null
    }
}
