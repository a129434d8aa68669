/*
 * Requests the category list for a source and subject and passes the outcome to the attached view.
 * It inherits goods-group loading from GoodsGroupPresenter, which receives the same FreeAiApi
 * instance.
 */
package com.lorlanex.android.studycenter.assistant.free

import com.lorlanex.android.platform.kt.subscribeNext
import com.lorlanex.android.studycenter.assistant.data.response.free.CSProCategoryRes
import com.lorlanex.android.studycenter.assistant.repo.FreeAiApi

class CSProCategoryPresenter<V: CSProCategoryContract.CSProCategoryView> constructor(
    private val repository4: FreeAiApi
): GoodsGroupPresenter<V>(repository4), CSProCategoryContract.CSProCategoryPresenterContract<V> {

    /**
     * The request is tied to compositeSubscription and mvpView, and each outcome lands in one of
     * the two handlers below.
     */
    override fun loadCategories(source: String?, subject: Int) {
        repository4.getCategoryList(source, subject).subscribeNext<CSProCategoryRes>(
            compositeSubscription,
            mvpView,
            { response -> handleCategoriesResponse(response) },
            { error -> handleCategoriesError(error) },
        )
    }

    private fun handleCategoriesResponse(response: CSProCategoryRes) {
        if (response.isSuccessful) {
            // A missing data list is passed on as an empty list, so the view never receives null
            // here.
            mvpView.onCategoryListSuccess(response.data ?: mutableListOf())
        } else {
            mvpView.onCategoryListFailed(response.hqException)
        }
    }

    private fun handleCategoriesError(error: Throwable) {
        mvpView.onCategoryListFailed(error)
    }

}
