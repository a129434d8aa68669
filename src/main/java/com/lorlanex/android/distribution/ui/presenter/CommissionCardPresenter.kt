/*
 * Updates the card id on a commission application identified by passport and requestId, and
 * reports the result to the view while isActive holds; the request is tracked in
 * compositeSubscription.
 */
package com.lorlanex.android.distribution.ui.presenter

import api.DistributionApi
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter

class CommissionCardPresenter<V : CommissionCardContract.View2>(
    val distributionApi: DistributionApi
) : BasePresenter<V>(), CommissionCardContract.Presenter<V> {

    override fun updateCommissionApplyCardId(passport: String,
                                             cardId: String,
                                             requestId: String) {
        distributionApi.updateCommissionApplyCardId(passport, cardId, requestId).subscribeWithProgress(compositeSubscription, mvpView,
            { res ->
                if (isActive) {
                    // Both the envelope and its nested data must report success; otherwise the
                    // view gets res.hqException rather than a newly built ServerException.
                    if (res.isSuccessful && res.data != null && res.data.isSuccessful) {
                        mvpView.showCommissionApply(res.data)
                    } else {
                        mvpView.onError(res.hqException)
                    }
                }
            }, { mvpView.onError(it) })
    }
}
