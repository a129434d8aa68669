package com.lorlanex.android.studycenter.assistant.free

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.entity.GoodsGroupListBean

/** The goods groups that buy the free AI assistant of an exam (GoodsGroupPresenter). */
interface GoodsGroupContract {
    interface GoodsGroupView : MvpView {
        fun onFreeGoodsGroupListSuccess(dataList: List<GoodsGroupListBean>)

        fun onFreeGoodsGroupListFailed(throwable: Throwable)
    }

    interface GoodsGroupPresenterContract<V : GoodsGroupView> : MvpPresenter2<V> {
        fun loadGoodsGroups(source: String?, subject: Int)
    }
}
