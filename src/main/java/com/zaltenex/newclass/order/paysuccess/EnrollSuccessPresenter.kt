/*
 * Confirms that an order was paid and gathers follow-up sale data for the success screen.
 * queryPayResult fetches the order info, and checkPayResult turns it into either an error for an
 * unpaid order or a Pair of the order data and an optional CrmSaleCodeBean. The resulting value or
 * error is passed to the view. Because an unpaid order is signalled as an error, retry(5L)
 * refetches the order info up to five more times before the view receives showCheckPayError.
 */
package com.zaltenex.newclass.order.paysuccess

import androidx.core.util.Pair
import com.velrono.data.server.EduServerApi
import com.velrono.data.server.impl.EduServerJavajyApi
import com.velrono.data.server.impl.GoodsApi
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.zaltenex.newclass.pay.data.entity.GoodsDetailBean
import com.zaltenex.newclass.pay.data.repository.PayRepository
import com.zaltenex.newclass.pay.data.response.OrderInfoRes
import com.lorlanex.android.platform.kt.subscribeWithLoading
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.ObservableSource

class EnrollSuccessPresenter<V : EnrollSuccessContract.View>(
    val iServerApi: EduServerApi,
    val jApi: EduServerJavajyApi,
    val iRetrofitKjApi: GoodsApi
) : BasePresenter<V>(), EnrollSuccessContract.Presenter<V> {
    override fun queryPayResult(token: String, orderCode: String, i: Int) {
        PayRepository.getInstance().api.getOrderInfo(token, orderCode).flatMap {
            checkPayResult(token, this, i, it)
        }.retry(5L).subscribeWithLoading(
            compositeSubscription,
            mvpView,
            onNext = this::handleCheckPaySuccess,
            onError = this::handleCheckPayError
        )
    }

    private fun checkPayResult(
        token: String,
        ssPresenter: EnrollSuccessPresenter<V>,
        i: Int,
        orderInfoRes: OrderInfoRes
    ): ObservableSource<*> {
        return if (orderInfoRes.isPaySuccessful) {
            val data = orderInfoRes.data
            data.orderInfo?.let { orderInfo ->
                var crmResData: CrmSaleCodeBean? = null
                // Both lookups below run as blocking execute() calls inside flatMap. Any exception
                // from them is caught and logged, so the order data is still emitted, with
                // crmResData null if the failure came before it was assigned. A failure in the
                // goods loop also skips the CRM call.
                try {
                    orderInfo.buyOrderDetailList?.let {
                        if(it.isNotEmpty()) {
                            // Keep the first goods whose schedule or business type marks it as circle/agent goods
                            for (buyOrderDetailListBean in orderInfoRes.data.orderInfo.buyOrderDetailList) {
                                // Each goods item costs one course detail request. The loop stops
                                // at the first match, so only that item's details are stored on
                                // circleOrAgentGoodsDetail and later items are never requested.
                                var execute: SCBaseResponseRes<GoodsDetailBean>? =
                                    PayRepository.getInstance().api.getCourseDetail(
                                        token,
                                        buyOrderDetailListBean.goodsId,
                                        orderInfoRes.data.orderInfo.id
                                    )
                                        .execute().body()
                                if (execute != null && execute.isSuccessful &&
                                    (execute.data.scheduleType == 2 ||
                                        execute.data.goodsBusinessType == 4 ||
                                        execute.data.goodsBusinessType == 5 ||
                                        execute.data.goodsBusinessType == 6 ||
                                        execute.data.goodsBusinessType == 7)
                                ) {
                                    orderInfoRes.data.circleOrAgentGoodsDetail = execute.data
                                    break
                                }
                            }
                        }
                    }
                    // The CRM sale code request uses the order's goods ids, second category and
                    // order id, plus the caller's i value.
                    val execute = jApi.getCrmSaleCode(
                        token,
                        1,
                        orderInfoRes.data.orderInfo.goodsIds,
                        1,
                        i,
                        "22",
                        orderInfoRes.data.orderInfo.secondCategoryId,
                        null,
                        orderInfoRes.data.orderInfo.id
                    ).execute().body()

                    execute?.let {
                        if (it.isSuccessful && it.data != null) {
                            // The same terminal page string sent in the request is written onto
                            // the returned bean.
                            it.data.terminalPage = "22"
                            crmResData = it.data
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(ssPresenter, " checkPayResult ", e)
                }
                Observable.just(Pair(orderInfoRes.data, crmResData))
            } ?: kotlin.run {
                // Without orderInfo, no lookups are made and the order data is emitted with a null
                // sale bean.
                Observable.just(Pair(data, null))
            }
        } else {
            // This error drives the retry in queryPayResult while the order is not yet paid.
            Observable.error(ServerException("order nopayed"))
        }
    }

    private fun handleCheckPaySuccess(it: Any?) {
        // checkPayResult is typed ObservableSource<*>, so the value arrives as Any? and is cast
        // back to the Pair that both success branches emit.
        mvpView.showCheckPaySuccess(it as Pair<OrderInfoRes.OrderInfoData, ISaleBean?>)
    }

    private fun handleCheckPayError(it: Throwable) {
        mvpView.showCheckPayError(it)
    }
}
