package com.lorlanex.android.renvinix.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.server.entity.Status
import session.UserSession
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable

/**
 * 运营添加Ai
 * crm企业微信接口 改造整合
 */
class AiRenviNixPresenter<V : AiRenviNixContract.View2> : BasePresenter<V>(),
    AiRenviNixContract.Presenter<V> {

    /**
     *
     * 1。通过跟读运营联系接口获取微信数据
     *
     *
     * 2. 流程：
     * 若引流地址为空，判断是否有三级资源，没有的话则承接失败
     * 有数据，则判定是否需要发计划
     * 不需要的话则调取微信引流组件；
     * 若需要则调用发计划接口再调微信引流
     *
     *
     *
     */
    override fun loadAiRenviNix(showType: Int, resourceIds: String, config: Int, courseId: Int, terminalPage: String, ageCategory: Int, flag: Int) {

        val user = UserSession.getInstance()
        val userId = user.userId

        DataApiFactory.getInstance().studyApi
            .getAiRenviNixCode(userId, 4, resourceIds, 2, courseId, terminalPage, ageCategory, null)
            .flatMap { resolveAiSale(terminalPage, userId, flag, it) }
            .onErrorResumeNext { throwable: Throwable ->
                Logger.e(this, "getAiRenviNix error!", throwable)
                // As in the entrance presenter, a failed request yields data-less output, so the
                // view gets onGetSaleBannerFailure.
                val res = CrmSaleCodeRes()
                val status = Status()
                res.mStatus = status
                status.msg = "getAiRenviNix 获取报错:${throwable.message}"
                Observable.just(res)
            }
            .subscribeNextOnly(compositeSubscription, mvpView, {
                if (it.isSuccessful && it.data != null) {
                    mvpView!!.onGetRenviNixDisplay(it.data)
                } else {
                    mvpView!!.onGetSaleBannerFailure(ServerException(it.statusCode, it.message))
                }
            }, {
                mvpView!!.onGetSaleBannerFailure(it)
            })
    }

    private fun resolveAiSale(terminalPage: String, userId: String?, flag: Int, crmSaleCodeRes: CrmSaleCodeRes): Observable<CrmSaleCodeRes> {
        if (crmSaleCodeRes.isSuccessful && (crmSaleCodeRes.data != null)) {
            //表这个数据是需要的，是有三级资源的
            crmSaleCodeRes.data.terminalPage = terminalPage
            //判断数据中，是否有同二级课程的信息
            return if (!crmSaleCodeRes.data.hadAddChatQingtengRelationShip()) {
                //如果没有说明需要进行发计划，则进行发计划操作
                val res = DataApiFactory.getInstance().longTimeoutApi
                    .sendRenviNixPlan(userId, flag)
                    .execute().body()
                // The plan is sent only when the relationship is absent. The plan response's data
                // replaces the original bean, so the terminalPage set above is copied onto it.
                val bean = res?.data
                bean?.terminalPage = terminalPage
                val crmSaleCodeRes1 = CrmSaleCodeRes()
                crmSaleCodeRes1.mStatus = res?.mStatus
                crmSaleCodeRes1.setData(bean)
                Observable.just(crmSaleCodeRes1)
            } else {
                //如果已经进行过添加，直接执行微信引流流程
                val res = CrmSaleCodeRes()
                // The status and the original data are copied here.
                res.mStatus = crmSaleCodeRes.mStatus
                res.setData(crmSaleCodeRes.data)
                Observable.just(res)
            }

        } else {
            val crmSaleCodeRes1 = CrmSaleCodeRes()
            crmSaleCodeRes1.mStatus = crmSaleCodeRes.mStatus
            // This appends the data dump to the upstream message, e.g. " data=null".
            crmSaleCodeRes1.mStatus?.msg = "${crmSaleCodeRes.mStatus?.msg ?: ""} data=${crmSaleCodeRes.data}"
            return Observable.just(crmSaleCodeRes1)
        }
    }
}
