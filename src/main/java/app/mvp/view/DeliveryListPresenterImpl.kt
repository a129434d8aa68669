/*
 * Loads a user's purchased deliveries from OrderApi and shows them in the view's RecyclerView.
 * Both entry points fetch the same page and turn a successful response into DeliveryItem rows; a
 * failed or empty response becomes an empty list. They subscribe through compositeSubscription
 * with mvpView. A load installs an adapter only when rows arrived and then shows content, and it
 * logs errors while still showing content. A refresh shows the empty status view when there are no
 * rows and the error status view on failure.
 */
package app.mvp.view

import com.lorlanex.android.order.data.OrderApi
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes
import com.lorlanex.android.platform.kt.subscribeForView
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import model.DeliveryItem

class DeliveryListPresenterImpl<V : ListViewContract>(
    private val orderApi: OrderApi,
    private val confirmListener: ((item: UserBuyDeliveryListRes.DataBean) -> Unit)
) : BasePresenter<V>(), PresenterContract<V> {

    /**
     * This is the initial load, through subscribeNextOnly; on error it only logs and still
     * switches the view to content.
     */
    override fun onDataLoaded(token: String, pageIndex: Long?) {
        val deliveriesObservable = orderApi.getUserBuyDeliveryList(token, pageIndex)
        deliveriesObservable
            .flatMap { toRefreshedDeliveryItems(it) }
            .subscribeNextOnly(
                compositeSubscription,
                mvpView,
                ::showLoadedItems,
                ::showLoadError
            )
    }

    /**
     * This is a refresh, through subscribeForView; unlike onDataLoaded, it reports an empty result
     * and errors through statusView.
     */
    override fun onDataRefreshed(token: String, pageIndex: Long?) {
        val deliveriesObservable = orderApi.getUserBuyDeliveryList(token, pageIndex)
        deliveriesObservable
            .flatMap { toDeliveryItems(it) }
            .subscribeForView(
                compositeSubscription,
                mvpView,
                ::showRefreshedItems,
                ::showRefreshError
            )
    }

    private fun toDeliveryItems(res: UserBuyDeliveryListRes): Observable<List<DeliveryItem>> {
        val deliveryItems = arrayListOf<DeliveryItem>()
        // A failed response and a null or empty data list both give an empty list, so the display
        // functions cannot tell them apart.
        if (res.isSuccessful) {
            if (!res.data.isNullOrEmpty()) {
                deliveryItems.addAll(
                    res.data.map {
                        DeliveryItem(it)
                    }
                )
            }
        }

        // just emits this one list, so flatMap produces one list per response.
        return Observable.just(deliveryItems)
    }

    private fun toRefreshedDeliveryItems(res: UserBuyDeliveryListRes): Observable<List<DeliveryItem>> {
        val deliveryItems = arrayListOf<DeliveryItem>()
        if (res.isSuccessful) {
            if (!res.data.isNullOrEmpty()) {
                deliveryItems.addAll(res.data.map {
                    DeliveryItem(it)
                })
            }
        }

        return Observable.just(deliveryItems)
    }

    private fun showRefreshedItems(deliveries: List<DeliveryItem>) {
        if (deliveries.isEmpty()) {
            showEmptyState()
        } else {
            val recyclerView = mvpView.recyclerView
            val adapter = DeliveryListAdapter(deliveries, confirmListener)
            recyclerView.adapter = adapter
        }
    }

    private fun showRefreshError(throwable: Throwable) {
        showErrorState(throwable);
    }

    private fun showLoadedItems(deliveries: List<DeliveryItem>?) {
        // toRefreshedDeliveryItems always emits a non-null list, so the !! holds for results
        // coming from onDataLoaded.
        if (deliveries!!.isNotEmpty()) {
            val recyclerView = mvpView.recyclerView
            val adapter = DeliveryListAdapter(deliveries, confirmListener)
            recyclerView.adapter = adapter
        }

        mvpView.showContent()
    }

    private fun showLoadError(throwable: Throwable) {
        Logger.e(this, "refreshDeliveryList: ", throwable)
        mvpView.showContent()
    }

    private fun showEmptyState() {
        // When statusView is null, nothing is shown.
        mvpView.statusView?.showEmptyView("暂无物流信息~")
    }

    private fun showErrorState(throwable: Throwable?) {
        Logger.e(this, "showError: ", throwable)
        mvpView.statusView?.showErrorViewByThrowable(throwable)
    }
}
