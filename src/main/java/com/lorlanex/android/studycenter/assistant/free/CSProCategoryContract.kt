package com.lorlanex.android.studycenter.assistant.free

import com.lorlanex.android.studycenter.assistant.data.response.free.CSProCategoryRes

/** The subjects of the free AI trial, one tab each (CSProCategoryPresenter), and their goods groups. */
interface CSProCategoryContract {
    interface CSProCategoryView : GoodsGroupContract.GoodsGroupView {
        fun onCategoryListSuccess(dataList: List<CSProCategoryRes.CSProCategory>)

        fun onCategoryListFailed(throwable: Throwable)
    }

    interface CSProCategoryPresenterContract<V : CSProCategoryView> : GoodsGroupContract.GoodsGroupPresenterContract<V> {
        fun loadCategories(source: String?, subject: Int)
    }
}
