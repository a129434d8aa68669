/*
 * Registers the session passport as a promote ambassador and shows the resulting sale code. When
 * queryAssistance is false and registration succeeded, a blocking follow-up call inside doOnNext
 * attaches assistance data to the response before the subscriber sees it.
 */
package com.lorlanex.android.distribution.ui.presenter

import api.DistributionApi
import com.lorlanex.android.distribution.data.response.DistributionRegisterPromoteAmbassadorRes
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import errors.ServerException
import session.UserSession

class RegisterPromotePresenter<V : RegisterPromoteContract.View2>(
    val distributionApi: DistributionApi,
) : BasePresenter<V>(), RegisterPromoteContract.Presenter<V> {

    /**
     * With queryAssistance=true the follow-up call is skipped, so saleCodeBean is whatever the
     * registration response already set.
     */
    override fun registerPromoteAmbassador(queryAssistance: Boolean) {
        distributionApi.registerPromoteAmbassador(UserSession.getInstance().passport)
            .doOnNext { res: DistributionRegisterPromoteAmbassadorRes ->
                // 先注册分销号，成功后再调用获取营销助理的服务
                if (!queryAssistance && res.isSuccessful && res.data != null && res.data.isSuccessful) {
                    try {
                        // execute() blocks the thread doOnNext runs on; any failure is logged and
                        // swallowed, so registration still reports success without the assistance
                        // data.
                        val result = distributionApi.getPromoteAmbassadorAssistanceSyn(UserSession.getInstance().passport).execute().body()
                        if (result != null && result.isSuccessful && result.data != null) {
                            res.data.setSaleCodeBean(result.data)
                        }
                    } catch (e: Exception) {
                        Logger.error(this, " register getPromoteAmbassadorAssistanceSyn Exception ", e)
                    }
                }
            }.subscribeWithProgress(compositeSubscription, mvpView,
            { res: DistributionRegisterPromoteAmbassadorRes ->
                if (isActive) {
                    // There are three outcomes: a failed envelope gives a ServerException with its
                    // code and message, missing or unsuccessful data gives a fixed
                    // RuntimeException, and otherwise the sale code is shown.
                    if (res.isSuccessful) {
                        if (res.data != null && res.data.isSuccessful) {
                            mvpView.showSaleCode(res.data.saleCodeBean)
                        } else {
                            mvpView.onError(RuntimeException("注册失败,请稍后重试"))
                        }
                    } else {
                        mvpView.onError(ServerException(res.statusCode, res.message))
                    }
                }
            }, { mvpView.onError(it) })
    }
}
