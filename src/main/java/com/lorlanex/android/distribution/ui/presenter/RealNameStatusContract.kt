/*
 * Pairs a presenter that queries the real-name application's status with a view told of either the
 * status or the failure. Unlike the other contracts here, it has no onError.
 */
package com.lorlanex.android.distribution.ui.presenter

import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes.RealApplyStatusInfo
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** Where the user's real-name application stands. */
interface RealNameStatusContract {
    interface View2 : MvpView {
        fun onRealApplyStatusLoaded(realApplyStatusInfo: RealApplyStatusInfo)

        fun onRealApplyStatusFailed(throwable: Throwable)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        /**
         * The home activity calls this with the session's hqToken.
         */
        fun queryRealApplyStatus(passport: String)
    }
}
