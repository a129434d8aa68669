/*
 * Adds or deletes favorites through one addOrDeleteMyFavorites call, choosing the operation by
 * which arguments are filled: a delete passes only ids, and an add passes categoryId and a single
 * id. Success goes to the matching view callback. Failures go to onFavoriteOperationError, whether
 * they are stream errors or unsuccessful responses wrapped in a ServerException.
 */
package com.lorlanex.android.tiku.ui.collection.presenter

import com.lorlanex.android.platform.kt.subscribeWithMvpView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import errors.ServerException

/**
 * 添加与删除收藏的presenter
 */
class FavoritePresenter<V : FavoriteContract.View2>(val iTikuApi: ITikuApi) : BasePresenter<V>(),
    FavoriteContract.Presenter<V> {
    override fun deleteFavorites(token: String, ids: String) {
        // The !! throws a NullPointerException if the API returns null instead of a stream, before
        // anything is subscribed.
        iTikuApi.addOrDeleteMyFavorites(token, null, null, 1, ids)!!
            .subscribeWithMvpView(
                compositeSubscription,
                mvpView,
                { res ->
                    when {
                        res.isSuccessful -> mvpView.onDeleteFavoritesSuccess()
                        else -> {
                            mvpView.onFavoriteOperationError(ServerException(res.message))
                        }
                    }
                },
                {
                    mvpView.onFavoriteOperationError(it)
                }
            )
    }

    override fun addFavorite(token: String, categoryId: String?, id: String) {
        iTikuApi.addOrDeleteMyFavorites(token, categoryId, id, 1, null)!!
            .subscribeWithMvpView(
                compositeSubscription,
                mvpView,
                { res ->
                    when {
                        // The id sent to the server is echoed back as an Int; for example "42"
                        // gives 42, while a non-numeric id makes parseInt throw inside this
                        // success handler.
                        res.isSuccessful -> mvpView.onAddFavoriteSuccess(Integer.parseInt(id))
                        else -> mvpView.onFavoriteOperationError(ServerException(res.message))
                    }
                },
                {
                    mvpView.onFavoriteOperationError(it)
                }
            )
    }
}
