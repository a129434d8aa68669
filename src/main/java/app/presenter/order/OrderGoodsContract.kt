package app.presenter.order

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** Puts goods in the user's cart before the order is confirmed ("buy now"). */
interface OrderGoodsContract {

    interface View : MvpView {
        fun onBuyNowSuccess()

        fun onAddToCartFailure(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun checkGoods(token: String, goods: String)
    }
}
