/*
 * Fetches the promote-ambassador record for a token through DistributionApi and passes it to the
 * attached view, but only while isActive holds.
 */
package com.lorlanex.android.distribution.ui.presenter

import api.DistributionApi
import com.lorlanex.android.platform.kt.subscribeToView
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException

class AmbassadorPresenter<V : AmbassadorContract.View2>(
    private val distributionApi: DistributionApi
) : BasePresenter<V>(), AmbassadorContract.Presenter<V> {

    override fun getPromoteAmbassador(token: String) {
        distributionApi.getPromoteAmbassador(token).subscribeToView(compositeSubscription, mvpView,
            { res ->
                if (isActive) {
                    // A successful envelope with null data still goes to onError, as a
                    // ServerException built from the response's status code and message.
                    if (res.isSuccessful && res.data != null) {
                        mvpView.showAmbassador(res.data)
                    } else {
                        mvpView.onError(ServerException(res.statusCode, res.message))
                    }
                }
            }, { mvpView.onError(it) })
    }
}
