/*
 * Loads the first recommended goods group for a course and pushes it to the view. loadGoodsGroups
 * chains three steps: fetch the strategy, request the recommended group ids with or without that
 * strategy, then fetch the full group for the first id synchronously. A non-success response or
 * empty data at any step becomes an empty GoodsGroupListBean, not an error, so showGoodsGroups
 * still receives a bean. Only thrown errors reach the logging handler.
 */
package com.lorlanex.android.tiku.activity.solution

import com.velrono.data.server.entity.GoodsGroupListBean
import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.mall.bean.StrategyBean
import com.velrono.data.server.mall.response.RecommendListRes
import com.lorlanex.android.examchannel.model.StrategyManager
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.utils.getStrategyObservable
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RecommendGoodsMvpPresenterImpl<V : GoodsGroupContract.GoodsGroupView>(
    private val tkJApi: JApi,
    private val jApi: EduServerApi
)
    : BasePresenter<V>(), GoodsGroupContract.GoodsGroupPresenter<V> {

    /**
     * A missing or zero strategy id sends null filters: an id of null becomes 0L and takes the
     * first branch. An id of 5 passes 5 together with the strategy's strategyTop.
     */
    private fun requestGoodsGroups(
        token: String,
        courseId: Int,
        strategy: StrategyBean
    ) = (if ((strategy.id ?: 0L) == 0L) {
        tkJApi.getTkGoodsGroupIdList(token, courseId, null, null)
    } else {
        strategy.run { tkJApi.getTkGoodsGroupIdList(token, courseId, id.toInt(), strategyTop) }
    }).subscribeOn(Schedulers.io())

    // 取推荐列表中的第一个商品组，失败时返回空的商品组
    private fun loadFirstRecommendGroup(
        res: RecommendListRes
    ): Observable<GoodsGroupListBean> {
        if (!res.isSuccessful) {
            return Observable.just(GoodsGroupListBean())
        }
        val data = res.data
        if (data == null || data.isEmpty()) {
            return Observable.just(GoodsGroupListBean())
        }
        data[0].id.let { goodsGroupId ->
            jApi.getGoodsGroupByIds("$goodsGroupId").execute().run {
                // return@let leaves only the let block, so an HTTP failure falls through to the
                // empty bean at the end.
                if (!isSuccessful) return@let
                val groupsRes = body()
                if (groupsRes != null && groupsRes.isSuccessful) {
                    val groups = groupsRes.data
                    if (groups != null && groups.isNotEmpty()) {
                        return Observable.just(groups[0])
                    }
                }
            }
        }
        return Observable.just(GoodsGroupListBean())
    }

    private fun onGoodsGroupLoaded(
        bean: GoodsGroupListBean
    ) {
        mvpView.showGoodsGroups(bean)
    }

    private fun onGoodsGroupError(
        it: Throwable
    ) {
        Logger.e(this, "getRecommendGoods: ", it)
    }

    override fun loadGoodsGroups(
        token: String,
        courseId: Int
    ) {
        val strategy = StrategyManager.getInstance().getStrategyObservable(courseId, 9, jApi, token)
        // The subscription is added to compositeSubscription. An error from any stage ends in
        // onGoodsGroupError, which only logs it.
        strategy.flatMap { requestGoodsGroups(token, courseId, it) }
            .flatMap { loadFirstRecommendGroup(it) }
            .subscribeSafely(
                compositeSubscription,
                mvpView,
                next = ::onGoodsGroupLoaded,
                error = ::onGoodsGroupError
            )
    }

}
