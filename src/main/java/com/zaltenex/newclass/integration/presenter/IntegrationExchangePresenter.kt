/*
 * Loads credit-goods details and sends exchange and subscribe requests, reporting each outcome to
 * mvpView. Every public method builds an RxJava request from the injected APIs or from
 * IntegrationServiceFactory, subscribes into compositeSubscription and maps success or failure to
 * view calls. Goods detail responses pass through prepareGoodsDetail on the io scheduler. That
 * step rewrites the HTML fields and, when needed, blocks on a subscription lookup before the view
 * sees the data. Each of the other three methods sends one request.
 */
package com.zaltenex.newclass.integration.presenter

import session.UserSession
import android.os.Build
import android.text.Html
import android.text.TextUtils
import com.velrono.data.server.integration.IntegrationServiceFactory
import com.velrono.data.server.integration.IntegrationApi
import com.velrono.data.server.integration.entity.CreditExchangeGoodsBean
import com.velrono.data.server.integration.response.IntegrationExchangeDetailListRes
import com.velrono.data.server.integration.response.IntegrationGoodsDetailResV2
import com.velrono.data.server.integration.response.IntegrationUserCreditRes
import com.velrono.data.server.integration.response.InvitationUserCountRes
import com.zaltenex.newclass.integration.presenter.CreditExchangeContract.ExchangePresenter
import com.zaltenex.newclass.integration.presenter.CreditExchangeContract.ExchangeView
import com.lorlanex.android.order.data.OrderApi
import com.google.gson.Gson
import com.lorlanex.android.platform.kt.subscribeResSafely
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.HtmlUtils
import com.lorlanex.android.platform.utils.NetSpeedFormatter
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class IntegrationExchangePresenter<V : ExchangeView>(
    private val integrationApi: IntegrationApi,
    private val orderApi: OrderApi
) : BasePresenter<V>(),
    ExchangePresenter<V> {
    /**
     * Null input gives false. Otherwise the HTML goes through Html.fromHtml, using
     * FROM_HTML_MODE_LEGACY on API 24 and up and the single-argument form below that. The
     * resulting text is then tested for the case-sensitive prefix "<p><img".
     */
    private fun hasLeadingImage(content: String?): Boolean {
        if (content == null) return false

        val textContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(content).toString()
        }

        return textContent.startsWith("<p><img", ignoreCase = false)
    }

    // 处理 Html
    private fun processDetailHtml(htmlData: String?): Pair<String?, Boolean> {
        // Empty or null input yields (null, false), so callers can assign both fields without
        // further checks.
        if (TextUtils.isEmpty(htmlData)) return Pair(null, false)
        var processed: String? = HtmlUtils.clean(htmlData)
        var output = processed
        // The leading-image check runs on the cleaned HTML before the style header is prepended.
        // Once the header is added, the string starts with it instead.
        val imageStart = hasLeadingImage(processed)
        // If cleaning left an empty string, that value is returned as it is, with no header and no
        // formatting.
        if (!TextUtils.isEmpty(processed)) {
            processed = "&lt;head&gt;&lt;style&gt;img{width:100%;height:auto !important;}&lt;/style&gt;&lt;/head&gt;$processed"
            output = NetSpeedFormatter.format(processed)
        }
        return Pair(output, imageStart)
    }

    /**
     * This runs inside map on the io scheduler, which keeps the blocking execute() call below off
     * the main thread. Failed responses and those with null data come back untouched. Otherwise
     * the detail is changed in place and the same response is returned.
     */
    private fun prepareGoodsDetail(productId: String?, response: IntegrationGoodsDetailResV2): IntegrationGoodsDetailResV2 {
        if (!response.isSuccessful) {
            return response
        }
        val detail = if (response.data == null) {
            return response
        } else {
            response.data
        }

        // content feeds the main detail HTML and its image flag, and extContent feeds the exchange
        // detail pair. Each is processed only when it is non-empty.
        if (!TextUtils.isEmpty(response.data.content)) {
            val processedData = processDetailHtml(response.data.content)
            detail.detailHtmlData = processedData.first
            detail.setDetailHtmlDataStartWithImage(processedData.second)
        }
        if (!TextUtils.isEmpty(response.data.extContent)) {
            val processedData = processDetailHtml(response.data.extContent)
            detail.setExchangeDetailHtmlData(processedData.first)
            detail.setExchangeDetailHtmlDataWithImage(processedData.second)
        }

        // Sends the goods id with 1 as the third argument. Any non-empty data list marks the user
        // as already subscribed.
        if (detail.isNeedSubscribe) {
            try {
                // 获取兑换礼品的用户订阅信息
                val result = integrationApi.findUserSubscribe(productId, detail.id, 1).execute().body()

                if (result != null && result.getData() != null && !result.getData()!!.isEmpty()) {
                    detail.setSubscribedToRemind(true)
                }
            } catch (e: Exception) {
                // A failed lookup is only logged, so the detail still reaches the view with the
                // subscribed flag unchanged.
                Logger.error(
                    this@IntegrationExchangePresenter,
                    "keepon querySubscribeSyn ",
                    e
                )
            }
        }
        return response
    }

    override fun loadInvitation(creditId: Long, teacherId: Long, productId: String?) {
        // 请求积分商品详情数据
        val goodsDetailObservable = integrationApi.getCreditGoodsDetail(creditId, productId)
            .map { response: IntegrationGoodsDetailResV2 -> this@IntegrationExchangePresenter.prepareGoodsDetail(productId, response) }
            .subscribeOn(Schedulers.io())
        // A positive teacherId takes the invitation-count path. Zero or a negative value takes the
        // credit path.
        if (teacherId > 0) {
            // A failed count becomes InvitationUserCountRes(null), so zip still emits. Only a
            // failing goods request reaches the error callback.
            val inviteCountObservable = IntegrationServiceFactory.getInstance()
                .getIntegrationApi()
                .getInvitationUserCount(UserSession.getInstance().hqToken)
                .onErrorResumeNext(Observable.just(InvitationUserCountRes(null)))
                .subscribeOn(Schedulers.io())

            // 合并商品详情和邀请人数
            val all = Observable.zip(
                goodsDetailObservable, inviteCountObservable
            ) { goodResE: IntegrationGoodsDetailResV2, countRes: InvitationUserCountRes -> Pair(goodResE, countRes) }

            all.subscribeSafely(compositeSubscription, mvpView, next = { pair ->
                val goods = pair.first
                val countRes = pair.second
                if (!goods.isSuccessful || goods.data == null) {
                    // An unsuccessful or data-less goods response is reported with its own
                    // exception, and the count is ignored.
                    mvpView.showInvitationError(goods.hqException)
                } else {
                    mvpView.showInvitation(goods.data, null, countRes.getData())
                }
            }, error = { e: Throwable ->
                mvpView.showInvitationError(e)
            })
        } else {
            // Falls back to an empty IntegrationUserCreditRes on error, so the goods can still be
            // shown.
            val userIntegrationObservable = IntegrationServiceFactory.getInstance()
                .getIntegrationApi().getUserCredit(UserSession.getInstance().hqToken, 1)
                .onErrorResumeNext(Observable.just(IntegrationUserCreditRes()))
                .subscribeOn(Schedulers.io())

            // Counts the entries in the user's credit log for this creditId, requested with type
            // 2. Null data, a null list or any error counts as 0.
            val observableRemainingCredit = IntegrationServiceFactory.getInstance().getIntegrationApi()
                .getUserCreditLogByGoods(UserSession.getInstance().hqToken, 2, creditId)
                .flatMap { res: IntegrationExchangeDetailListRes ->
                    var remaining = 0
                    if (res.getData() != null && res.getData()!!.list != null) {
                        remaining = res.getData()!!.list!!.size
                    }
                    Observable.just(remaining)
                }
                .onErrorResumeNext(Observable.just(0))
                .subscribeOn(Schedulers.io())

            // 合并商品详情、用户积分和已兑换次数
            val all: Observable<Pair<IntegrationGoodsDetailResV2, IntegrationUserCreditRes>> = Observable.zip(
                goodsDetailObservable,
                userIntegrationObservable,
                observableRemainingCredit,
            ) { t1: IntegrationGoodsDetailResV2, t2: IntegrationUserCreditRes, t3: Int ->
                val goodDetail = t1.data
                val remainingCredit = t3
                // Example: exchangeTimes 3 with 3 log entries sets the all-exchanged flag, while
                // exchangeTimes 0 never sets it. The flag is written onto t1's data, which is the
                // object the view receives.
                if (goodDetail != null && goodDetail.exchangeTimes > 0 && remainingCredit.toInt() >= goodDetail.exchangeTimes) {
                    goodDetail.setCurrentUserAllHasExchange(true)
                }
                Pair(t1, t2)
            }

            all.subscribeSafely(compositeSubscription, mvpView, next = { pair ->
                val goods = pair.first
                val userIntegration = pair.second
                if (!goods.isSuccessful || goods.data == null) {
                    mvpView.showInvitationError(goods.hqException)
                } else {
                    mvpView.showInvitation(goods.data, userIntegration.data, null)
                }
            }, error = { e: Throwable ->
                mvpView.showInvitationError(e)
            })
        }
    }

    override fun showExchangeResult(
        productId: String?,
        goodId: Long,
        userAddressId: Long,
        number: Int
    ) {
        // Sends 1 together with the address and quantity. Success only hides the loading state.
        val subscribeObservable = integrationApi
            .addSubscribe(productId, goodId, 1, userAddressId, number)

        subscribeObservable.subscribeResSafely(compositeSubscription, mvpView, { baseRes ->
            if (baseRes.isSuccessful) {
                mvpView.hideExchangeLoading()
            } else {
                mvpView.showExchangeError(baseRes.getHqException())
            }
        }, { e: Throwable ->
            mvpView.showExchangeError(e)
        })
    }

    override fun showExchangeCode(classId: Long, productId: String?, number: Int) {
        // classId is sent as a string, with null in the third slot. On success the view receives
        // the requested number, not a value read from the response.
        val exchangeObservable = orderApi.exchangeGoods(
            productId,
            classId.toString(),
            null,
            number
        )

        exchangeObservable.subscribeResSafely(compositeSubscription, mvpView, {
            if (it.isSuccessful) {
                mvpView.showCredit(number)
            } else {
                mvpView.showInfoError(it.getHqException())
            }
        }, { e: Throwable ->
            mvpView.showInfoError(e)
        })
    }

    override fun showExchangeStatus(goodsID: Long, num: Int, productId: String?) {
        // 礼品兑换请求
        val exchangeList: MutableList<CreditExchangeGoodsBean> =
            ArrayList<CreditExchangeGoodsBean>()
        // The JSON payload holds one bean for goodsID with 1 as its second value. The requested
        // quantity is sent separately as num.
        exchangeList.add(CreditExchangeGoodsBean(goodsID, 1))

        val exchangeObservable = integrationApi.payByCredit(
            productId,
            num,
            Gson().toJson(exchangeList)
        )

        exchangeObservable.subscribeResSafely(compositeSubscription, mvpView, { response ->
            if (response.isSuccessful && response.data != null) {
                mvpView.showExchangeSuccess(response.data!!)
            } else {
                mvpView.showLoadError(response.hqException)
            }
        }, { e: Throwable ->
            mvpView.showLoadError(e)
        })
    }
}
