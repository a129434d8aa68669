/*
 * Pairs a presenter that requests a withdrawal of an amount for a passport with a view that
 * receives the resulting commission apply or an error.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.response.DistributionCommissionRes.CommissionApply
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** Withdrawing the commission. */
interface H5UrlContract {
    interface View2 : MvpView {
        fun showCommissionResult(commissionApply: CommissionApply)

        fun onError(throwable: Throwable)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun applyCommission(passport: String, amount: Float)
    }
}
