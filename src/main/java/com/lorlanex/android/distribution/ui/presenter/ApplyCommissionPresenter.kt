/*
 * Submits a commission application for a passport and amount, and reports the outcome to the view
 * only while isActive holds.
 */
package com.lorlanex.android.distribution.ui.presenter

import api.DistributionApi
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter

class ApplyCommissionPresenter<V : H5UrlContract.View2>(
    private val distributionApi: DistributionApi
) : BasePresenter<V>(), H5UrlContract.Presenter<V> {

    override fun applyCommission(passport: String, amount: Float) {
        distributionApi.applyCommission(passport, amount).subscribeWithProgress(compositeSubscription, mvpView,
            { res ->
                if (isActive) {
                    // Success needs three checks: the envelope succeeded, data is present, and
                    // data reports its own success; any miss sends res.hqException to onError.
                    if (res.isSuccessful && res.data != null && res.data.isSuccessful) {
                        mvpView.showCommissionResult(res.data)
                    } else {
                        mvpView.onError(res.hqException)
                    }
                }
            }, { mvpView.onError(it) })
    }
}
