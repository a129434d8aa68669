/*
 * Sends the goods string to the order API's add-activity-goods-to-cart call, with every optional
 * argument null, and reports the outcome to the view.
 */
package app.presenter.order

import com.lorlanex.android.order.data.OrderRepository
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.server.BaseRes
import errors.ServerException

class OrderGoodsPresenter<V : OrderGoodsContract.View> : BasePresenter<V>(), OrderGoodsContract.Presenter<V> {

    override fun checkGoods(token: String, goods: String) {
        val observable = OrderRepository.getInstance().getOrderApi().addActivityGoodsToCart(token, goods, null, null, null, null, null, null, null, null, null)
        subscribeNextOnly(observable, getCompositeSubscription(), getMvpView(),
                { baseRes: BaseRes ->
                    if (baseRes.isSuccessful) {
                        getMvpView()!!.onBuyNowSuccess()
                    } else {
                        // An unsuccessful response is wrapped in ServerException with the server
                        // message, so the view handles it the same way as the stream error below.
                        getMvpView().onAddToCartFailure(ServerException(baseRes.message))
                    }
                }, { throwable: Throwable ->
            getMvpView().onAddToCartFailure(throwable)
        })
    }
}
