/*
 * Requests the goods-group list for a source and subject and reports either a list or a failure to
 * the attached view. The class is open, so CSProCategoryPresenter can add category loading on top
 * of it.
 */
package com.lorlanex.android.studycenter.assistant.free

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.assistant.data.response.goods.GoodsGroupListRes
import com.lorlanex.android.studycenter.assistant.repo.FreeAiApi

open class GoodsGroupPresenter<V: GoodsGroupContract.GoodsGroupView> constructor(
    private val repository: FreeAiApi,
): BasePresenter<V>(), GoodsGroupContract.GoodsGroupPresenterContract<V> {

    /**
     * A server-side failure and a request error both end in onFreeGoodsGroupListFailed. A
     * successful response with null data yields an empty list instead of a failure.
     */
    override fun loadGoodsGroups(source: String?, subject: Int) {
        repository.getGoodsGroupList(source, subject).subscribeNextOnly<GoodsGroupListRes>(
            compositeSubscription,
            mvpView,
            { response -> handleGroupsResponse(response) },
            { error -> handleGroupsError(error) },
        )
    }

    private fun handleGroupsResponse(response: GoodsGroupListRes) {
        if (response.isSuccessful) {
            mvpView.onFreeGoodsGroupListSuccess(response.data ?: mutableListOf())
        } else {
            mvpView.onFreeGoodsGroupListFailed(response.hqException)
        }
    }

    private fun handleGroupsError(error: Throwable) {
        mvpView.onFreeGoodsGroupListFailed(error)
    }

}
