/*
 * Sends a reservation for an estimate paper and gives the view the paper id on success, the
 * response's exception on a failed response, or the thrown error when the request itself fails.
 */
package com.lorlanex.android.tiku.estimatescore.categorylist

import com.lorlanex.android.platform.kt.subscribeBaseRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import com.lorlanex.android.tiku.estimatescore.paper.EstimateReserveContract

/**
 * 估分预约Presenter
 */
class EstimateReservePresenter<V : EstimateReserveContract.View>(private val api: IRetrofitKjApi) : BasePresenter<V>(),
    EstimateReserveContract.Presenter<V> {

    override fun reserveEstimate2(token: String, esPaperId: String) {
        api.reserveEstimate(token, esPaperId)
            .subscribeBaseRes(compositeSubscription, mvpView, {
            if (it.isSuccessful) {
                mvpView.onReserveSuccess(esPaperId)
            } else {
                mvpView.onReserveError(it.hqException)
            }
        }, {
            mvpView.onReserveError(it)
        })
    }
}
