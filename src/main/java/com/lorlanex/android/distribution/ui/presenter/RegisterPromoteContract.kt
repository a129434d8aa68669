package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean

/** Becoming an ambassador; the answer carries the marketing assistant's code, if there is one. */
interface RegisterPromoteContract {
    interface View2 : MvpView {
        fun showSaleCode(saleCode: CrmSaleCodeBean?)

        fun onError(throwable: Throwable)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun registerPromoteAmbassador(queryAssistance: Boolean)
    }
}
