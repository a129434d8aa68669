/*
 * Sends a delivery confirmation for an order and reports the outcome to the attached view.
 * confirmDelivery forwards the address and contact fields to the order API. A successful response
 * reaches the view as onConfirmSuccess, and every other outcome reaches it as onError.
 */
package com.zaltenex.newclass.order.delivery.presenter

import com.lorlanex.android.order.data.OrderApi
import com.lorlanex.android.platform.kt.subscribeWithLoadingIndicator
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.repository.base.BooleanRes
import errors.ServerException

class DeliveryConfirmPresenter<V : DeliveryContract.DeliveryView>(val orderApi: OrderApi) :
    BasePresenter<V>(),
    DeliveryContract.DeliveryPresenter<V> {
    override fun confirmDelivery(
        address: String,
        addressDetail: String,
        regionId: Long,
        mobile: String,
        name: String,
        orderId: Long
    ) {
        orderApi.userBuyDeliveryConfirm(
            address, 2, addressDetail, regionId, mobile, name, orderId
        ).subscribeWithLoadingIndicator(
            compositeSubscription,
            mvpView,
            next = {
                handleConfirmResult(it)
            }, error = {
                handleConfirmError(it)
            }
        )
    }

    private fun handleConfirmResult(it: BooleanRes) {
        if (it.isSuccessful) {
            mvpView.onConfirmSuccess()
        } else {
            // A response that arrives but is not successful is wrapped in a ServerException
            // carrying the server message. The view then handles it through the same onError path
            // as a transport failure.
            mvpView.onError(ServerException(it.message))
        }
    }

    private fun handleConfirmError(it: Throwable) {
        mvpView.onError(it)
    }
}
