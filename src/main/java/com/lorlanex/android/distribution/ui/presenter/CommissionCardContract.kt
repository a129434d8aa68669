/*
 * Pairs a presenter that sets a bank card id on a commission withdrawal, identified by passport
 * and requestId, with a view that receives the updated apply or an error.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.response.DistributionCommissionRes
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** Naming the bank card a withdrawal goes to. */
interface CommissionCardContract {
    interface View2 : MvpView {
        fun showCommissionApply(apply: DistributionCommissionRes.CommissionApply)

        fun onError(throwable: Throwable)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun updateCommissionApplyCardId(passport: String, cardId: String, requestId: String)
    }
}
