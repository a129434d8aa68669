/*
 * Loads one page of live courses for a channel in two chained requests. It first fetches a
 * strategy through StrategyManager, then requests the course list using that strategy's id and top
 * setting. Because the calls are joined with flatMap, the list request waits for the strategy.
 * Results and errors reach the list view through the base list presenter's paging handlers.
 */
package com.lorlanex.android.tiku.ui.live.presenter

import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.model.StrategyManager
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.getStrategyObservable

class LiveGoodsListPresenter<V : MvpListView<GoodsLiveDetailBean>>(
        private val channelId: Int,
        private val japi: EduServerApi
) : MvpListPresenter<GoodsLiveDetailBean, V>(), MvpPresenter<V> {

    override fun getData(refresh: Boolean, isLoadMore: Boolean) {
        val tikuEducationStrategyObservable = StrategyManager.getInstance().getStrategyObservable(
                channelId,
                2,
                japi, UserHelper.getAuthorization())

        // A strategy id of 0 sends no strategy: both id and strategyTop go as null. For example,
        // id 0 gives (null, null), while id 12 gives (12, strategyTop).
        val homeLiveObservable = tikuEducationStrategyObservable.flatMap {
            // from and rowsCount are paging fields inherited from MvpListPresenter, and isLoadMore
            // tells handleCallBackWithDataList whether to append or replace.
            japi.getLiveCourseList(
                    UserHelper.getAuthorization(),
                    channelId, from, rowsCount,
                    if (it.id == 0L) null else it.id.toInt(),
                    if (it.id == 0L) null else it.strategyTop)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        }

        homeLiveObservable.subscribeSafely(
                compositeSubscription,
                mvpView,
                next = {
                    handleCallBackWithDataList(it.data, isLoadMore)
                },
                error = {
                    mvpView!!.onError(isLoadMore, it)
                }
        )
    }
}
