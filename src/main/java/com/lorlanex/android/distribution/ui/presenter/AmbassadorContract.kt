/*
 * Pairs a presenter that fetches the user's ambassador record by token with a view that receives
 * either the record or the error.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** The user's ambassador record. */
interface AmbassadorContract {
    interface View2 : MvpView {
        fun showAmbassador(ambassador: DistributionAmbassadorRes.AmbassadorBean)

        fun onError(throwable: Throwable)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun getPromoteAmbassador(token: String)
    }
}
