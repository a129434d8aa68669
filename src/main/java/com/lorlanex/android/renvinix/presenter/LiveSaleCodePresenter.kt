/*
 * Loads a live sale code and books lives for the current user, reporting each result to the view.
 * loadLiveSale fetches a code, then resolveLiveSale may issue a second blocking request by
 * category before the view gets setSaleCode. bookLive reports only a boolean through
 * setBookStatus.
 */
package com.lorlanex.android.renvinix.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.renvinix.response.CrmSaleCodeRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import session.UserSession
import io.reactivex.Observable

class LiveSaleCodePresenter<V : SaleCodeContract.View> : BasePresenter<V>(),
    SaleCodeContract.Presenter<V> {

    override fun loadLiveSale(resourceId: Long, liveScene: String) {
        val user = UserSession.getInstance()
        val userId = user.userId

        DataApiFactory.getInstance().studyApi.getLiveSaleCode(userId,
            3, resourceId.toString(),
            3, 1, liveScene, liveScene)
            .flatMap { resolveLiveSale(userId, liveScene, it) }
            .subscribeNextOnly(compositeSubscription, mvpView, {
                mvpView.setSaleCode(it.data)
            }, {
                // A stream error clears the sale code by passing null, the same outcome as a
                // response that yields no data.
                mvpView.setSaleCode(null)
            })
    }

    //预约接口
    override fun bookLive(bizType: Int, selectiveCourseId: String?, bizId: Long, classIds: String?, bookType: Int, ext: String?) {
        DataApiFactory
            .getInstance()
            .serverApi
            .subscribeBookLive(bizType, selectiveCourseId, bizId, classIds, bookType, ext, UserSession.getInstance().userId)
            .subscribeNextOnly(compositeSubscription, mvpView, {
                // Status 10000 counts as booked, in addition to a successful response.
                if (it.isSuccessful || it.statusCode == 10000) {
                    mvpView.setBookStatus(true)
                } else {
                    mvpView.setBookStatus(false)
                }
            }, {
                mvpView.setBookStatus(false)
            })
    }

    /**
     * Builds a fresh response that holds only data; its status stays unset, and the view reads
     * only data. Status 400405 triggers a synchronous category lookup that uses the first
     * response's resourceId and secondCategory. That lookup's data is kept only when
     * hadSameSecondCategoryShip is false, and the ids are copied onto it. Otherwise, successful
     * data passes through marked qtMiniProgram = 1, and any other case yields null data.
     */
    private fun resolveLiveSale(userId: String?, liveScene: String, response: CrmSaleCodeRes): Observable<CrmSaleCodeRes> {
        val res = CrmSaleCodeRes()
        if (response.statusCode == 400405) {
            val res1 = DataApiFactory.getInstance().studyApi.getLiveSaleCodeByCategory(
                userId,
                3, response.data.resourceId,
                3, 1, liveScene, response.data.secondCategory, liveScene
            )
                .execute().body()
            if (res1 != null && res1.data != null && !res1.data.hadSameSecondCategoryShip()) {
                res1.data.resourceId = response.data.resourceId
                res1.data.secondCategory = response.data.secondCategory
                res.data = res1.data
            }
        } else if (response.isSuccessful && response.data != null) {
            res.data = response.data
            res.data.qtMiniProgram = 1
        }
        return Observable.just(res)
    }
}
