/*
 * Queries the real-name application status for a passport and reports it through status-specific
 * view callbacks instead of a generic onError.
 */
package com.lorlanex.android.distribution.ui.presenter

import api.DistributionApi
import com.lorlanex.android.platform.kt.subscribeToView
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException

class RealApplyStatusPresenter<V : RealNameStatusContract.View2>(
    private val distributionApi: DistributionApi
) : BasePresenter<V>(), RealNameStatusContract.Presenter<V> {

    override fun queryRealApplyStatus(passport: String) {
        // Responses, failed envelopes included, are handled in the first lambda; errors raised by
        // the stream itself arrive in the second and go to onRealApplyStatusFailed as they are.
        distributionApi.getRealApplyStateByUid(passport).subscribeToView(
            compositeSubscription,
            mvpView,
            { res ->
                if (isActive) {
                    // A successful envelope without data still counts as a failure, reported
                    // through onRealApplyStatusFailed with the response's own status code and message.
                    if (res.isSuccessful && res.data != null) {
                        mvpView.onRealApplyStatusLoaded(res.data)
                    } else {
                        mvpView.onRealApplyStatusFailed(ServerException(res.statusCode, res.message))
                    }
                }
            }, { mvpView.onRealApplyStatusFailed(it) })
    }
}
