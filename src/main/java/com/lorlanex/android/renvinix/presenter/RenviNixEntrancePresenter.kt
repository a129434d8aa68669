/*
 * Loads the WeChat entrance for the current user and turns it into a sale-code result for the
 * view. loadRenviNix fetches the entrance by order, and resolveEntrance picks one of three
 * results. Any stream error is caught and replaced by a data-less response, so failures reach the
 * view as onRenviNixFailed with a status code and message. When the entrance's
 * microMarketingWechat reports hadSameSecondCategoryShip, a plan is sent synchronously and its
 * data is reshaped. Otherwise the WeChat bean is passed on flagged -1.
 */
package com.lorlanex.android.renvinix.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.renvinix.entity.CrmSaleExtendInfo
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes
import com.velrono.data.server.renvinix.response.RenviNixEntranceRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.server.entity.Status
import session.UserSession
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * 微信服务号引流
 */
class RenviNixEntrancePresenter<V : RenviNixContract.View2> : BasePresenter<V>(),
    RenviNixContract.Presenter<V> {

    /**
     * 流程：
     *
     * 1。获取微信地址
     *
     * 2。覆盖流程：
     * 1.） 地址存在
     * 1.1）如果同二级有过添加，则需要走覆盖二期流程，调用发计划接口
     * 1.2）如果同二级没有添加过则走小程序流程
     * 2.）地址不存在，不需要走覆盖流程
     */
    override fun loadRenviNix(resourceId: Int, category: Int, terminalPage: String?, flag: Int) {

        val user = UserSession.getInstance()
        val userId = user.userId

        DataApiFactory.getInstance().studyApi
            .getRenviNixEntranceByOrder(
                userId, 4,
                terminalPage, 2, category, terminalPage,
                resourceId, null
            )
            .flatMap {
                resolveEntrance(terminalPage, userId, flag, it)
            }
            .onErrorResumeNext { throwable: Throwable ->
                Logger.e(this, "updateRenviNix error!", throwable)
                // Errors become a response with no data set and a message naming the cause, so the
                // success check below fails and the view gets onRenviNixFailed instead of the
                // stream ending in an error.
                val res = CrmSaleCodeRes()
                val status = Status()
                status.msg = "updateRenviNix 获取报错:${throwable.message}"
                res.mStatus = status
                Observable.just(res)
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .toObservable()
            .subscribeNextOnly(compositeSubscription, mvpView, {
                if (it.isSuccessful && it.data != null) {
                    mvpView!!.onRenviNixLoaded(it.data)
                } else {
                    mvpView!!.onRenviNixFailed(ServerException(it.statusCode, it.message))
                }
            }, {
                mvpView!!.onRenviNixFailed(it)
            })
    }

    private fun resolveEntrance(
        terminalPage: String?,
        userId: String?,
        flag: Int,
        entranceRes: RenviNixEntranceRes
    ): Observable<CrmSaleCodeRes> {
        // Both the outer response and the nested entrance bean must report success; otherwise the
        // last branch passes the upstream status on with no data.
        return if (entranceRes.isSuccessful && entranceRes.data != null && entranceRes.data.isSuccessful) {
            //获取微信地址 并进行覆盖二期流程判断
            val renviNixEntranceBean = entranceRes.data
            // terminalPage is set on the WeChat bean before branching, so the mini-program path
            // carries it; the plan path builds its own bean from the plan response instead.
            if (renviNixEntranceBean.microMarketingWechat != null) {
                renviNixEntranceBean.microMarketingWechat.terminalPage = terminalPage
            }
            //如果data里面含有微信引流地址并且同二级有添加过，则走覆盖二期流程（发消息）
            if (renviNixEntranceBean.microMarketingWechat != null && renviNixEntranceBean.microMarketingWechat
                    .hadSameSecondCategoryShip()
            ) {
                // execute() blocks the thread running flatMap; a null body leaves res null, and
                // the result then carries null status and null data.
                val res = DataApiFactory.getInstance().longTimeoutApi
                    .sendRenviNixPlan(userId, flag)
                    .execute().body()

                //使用微信落地地址数据
                val crmSaleCodeBean = res?.data
                if (crmSaleCodeBean != null) {
                    if (crmSaleCodeBean.extendInfo == null) {
                        crmSaleCodeBean.extendInfo = CrmSaleExtendInfo()
                    }
                    // The plan's title is reused as the tips text, which is why extendInfo is
                    // created first when absent; category falls back to 0 when the WeChat bean has
                    // none.
                    crmSaleCodeBean.extendInfo.tips = crmSaleCodeBean.title
                    crmSaleCodeBean.category = renviNixEntranceBean.microMarketingWechat?.category ?: 0
                    //这里设置客服的过期时间
                    crmSaleCodeBean.addEndTime = 100000L
                    //标记为覆盖调整流程
                    crmSaleCodeBean.flag = flag
                }
                val crmSaleCodeRes = CrmSaleCodeRes()
                crmSaleCodeRes.mStatus = res?.mStatus
                crmSaleCodeRes.setData(crmSaleCodeBean)
                Observable.just(crmSaleCodeRes)
            } else {
                //不走覆盖二期流程的话需要走跳转小程序流程
                val res = CrmSaleCodeRes()
                res.mStatus = entranceRes.mStatus
                res.setData(renviNixEntranceBean.microMarketingWechat)
                // flag -1 marks the mini-program path, while the plan path stores the caller's
                // flag instead.
                res.data?.flag = -1
                Observable.just(res)
            }
        } else {
            val res = CrmSaleCodeRes()
            res.mStatus = entranceRes.mStatus
            // This keeps the upstream status and appends to its message, e.g. " showFlag=null" when
            // data is absent.
            res.mStatus?.msg = (res.mStatus?.msg ?: "") + " showFlag=" + if (entranceRes.data != null) entranceRes.data.showFlag else null
            Observable.just(res)
        }
    }

}
