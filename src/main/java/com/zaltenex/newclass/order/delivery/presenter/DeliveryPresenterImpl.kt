/*
 * Requests the logistics detail for a delivery number with the session token and routes the result
 * to the attached view: an error for an unsuccessful response, the empty state for null or empty
 * data, and otherwise the list.
 */
package com.zaltenex.newclass.order.delivery.presenter

import com.lorlanex.android.order.data.OrderRepository
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException
import session.UserSession

/** Loads the track of a delivery number for the delivery detail. */
class DeliveryPresenterImpl : BasePresenter<DeliveryDetailView>() {

    fun requestDeliveryList(deliveryNo: String?) {
        OrderRepository.getInstance().orderApi.getLogisticsDetailInfo(UserSession.getInstance().token, deliveryNo)!!
            .subscribeNextOnly(compositeSubscription, mvpView, { res ->
                mvpView.hideLoading()
                // Loading is hidden only when a response arrives; a failed request goes straight
                // to onError with its throwable.
                when {
                    !res.isSuccessful -> mvpView.onError(ServerException(res.message))
                    res.data.isNullOrEmpty() -> mvpView.showEmptyDeliveryList()
                    else -> mvpView.showDeliveryList(res.data)
                }
            }, { mvpView.onError(it) })
    }
}
