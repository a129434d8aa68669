package com.lorlanex.android.tiku.ui.equitycard.utils

import android.content.Context
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel
import com.lorlanex.android.tiku.storage.sp.AppPrefs

/**
 * A screen's view of the current exam's equity card: start() asks the server for the card and the
 * user's card (through EquityCardStore) and tells the listener once the user's card is known;
 * release() stops telling it.
 */
class EquityCardHelper(
    private val context: Context,
    private val listener: EquityCardListener
) : EquityCardStore.UserEquityCardListener {

    interface EquityCardListener {
        fun onGetEquityInfo()
    }

    /** The user has opened the exam's card. */
    val isEquityCardOpened: Boolean
        get() = EquityCardStore.getInstance().isEquityCardOpened()

    /** The exam has an equity card. */
    val isEquityCardValid: Boolean
        get() = EquityCardStore.getInstance().equityCardInfo != null

    fun start() {
        EquityCardStore.getInstance().addUserEquityCardListener(this)
        EquityCardStore.getInstance().requestEquityCardInfo(AppPrefs.getInstance().getSecondCategoryId(context))
    }

    fun release() {
        EquityCardStore.getInstance().removeUserEquityCardListener(this)
    }

    /** The opened card gives the benefit of that type (PlusBenefitsType) to the module (0 for all). */
    fun hasRight(moduleId: Long, benefitType: Int): Boolean {
        val info = EquityCardStore.getInstance().equityCardInfo ?: return false
        return isEquityCardOpened && info.plusBenefitsList?.any { it.type == benefitType } == true
    }

    override fun onUserEquityCardChanged(secondCategoryId: String, model: UserEquityCardModel?) {
        listener.onGetEquityInfo()
    }
}
