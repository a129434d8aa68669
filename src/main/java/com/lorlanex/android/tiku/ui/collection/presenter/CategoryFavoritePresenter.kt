/*
 * Fetches the favorites of one category through JApi and passes compositeSubscription, mvpView and
 * two handlers to subscribeWithView; a successful response's data goes to showCategoryTree, and
 * every failure reaches onError.
 */
package com.lorlanex.android.tiku.ui.collection.presenter

import com.lorlanex.android.platform.kt.subscribeWithView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

/**
 * 按分类获取收藏的presenter
 */
class CategoryFavoritePresenter<V : CategoryFavoriteContract.CollectionView>(val jApi: JApi) : BasePresenter<V>(),
    CategoryFavoriteContract.Presenter<V> {
    override fun getFavoriteByCategoryId(passport: String, categoryId: Int) {
        jApi.getFavoriteByCategoryId(passport, categoryId)
            .subscribeWithView(
                compositeSubscription,
                mvpView,
                {
                    // An unsuccessful response is wrapped in a ServerException carrying the
                    // server's message, so the view handles it through the same onError path as a
                    // stream error.
                    when {
                        it.isSuccessful -> mvpView.showCategoryTree(it.data)
                        else -> mvpView.onError(ServerException(it.message))
                    }
                },
                { t ->
                    mvpView.onError(t)
                }
            )
    }
}
