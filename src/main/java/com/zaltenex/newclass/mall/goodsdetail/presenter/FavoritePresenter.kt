/*
 * Adds or removes a goods item from the current user's collection, and queries whether it is
 * already collected. Both calls use the session's user id and 0 as the third argument. Results go
 * to the view through the subscription held in compositeSubscription.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter

import session.UserSession
import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException

class FavoritePresenter<V : GoodsDetailContract.View2> : BasePresenter<V>(), GoodsDetailContract.Presenter<V> {

    override fun onGoodsLoaded(goodsId: Int, isTrue: Boolean) {
        // When isTrue is true the item is added, otherwise it is deleted. The same flag is passed
        // back to the view so it knows which action finished.
        val ob = if (isTrue) {
            DataApiFactory.getInstance().studyApi.addCollection(UserSession.getInstance().getUserId(), goodsId, 0)
        } else {
            DataApiFactory.getInstance().studyApi.deleteCollection(UserSession.getInstance().getUserId(), goodsId, 0)
        }
        ob.subscribeNextOnly(compositeSubscription, mvpView, {
            if (it.isSuccessful) {
                mvpView.showGoodsPrice(isTrue, goodsId)
            } else {
                // A response that arrives but reports failure becomes a ServerException carrying
                // the response message, so the view handles it like a transport error.
                mvpView.showGoodsError(isTrue, goodsId, ServerException(it.message))
            }
        }, {
            mvpView.showGoodsError(isTrue, goodsId, it)
        })
    }

    override fun onGoodsFailed(goodsId: Int) {
        val ob = DataApiFactory.getInstance().studyApi.isCollected(UserSession.getInstance().getUserId(), goodsId, 0)
        ob.subscribeNextOnly(compositeSubscription, mvpView, {
            if (it.isSuccessful) {
                // it.data, the collected state, is passed on as given.
                mvpView.showGoodsStatus(it.data, goodsId)
            } else {
                mvpView.showLoadError(ServerException(it.message))
            }
        }, {
            mvpView.showLoadError(it)
        })
    }
}
