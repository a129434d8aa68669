/*
 * Fetches the type list for destroyed wrong questions of one category and box, then passes the
 * response data to the view's showWrongTypes or the error to its onError. The request is
 * subscribed through subscribeWithView together with the presenter's compositeSubscription and
 * view.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import com.lorlanex.android.platform.kt.subscribeWithView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes
import com.lorlanex.android.tiku.ui.wrong.WrongTypeContract

class WrongDestroyQuestionTypePresenter<V : WrongTypeContract.WrongTypeView>(private val api: JApi) :
    BasePresenter<V>(), WrongTypeContract.WrongTypePresenter<V> {

    /**
     * 获取题目类型列表
     */
    override fun loadTypeQuestions(passport: String, categoryId: Int, boxId: Long) {
        // The API takes the passport last, after the category and box ids.
        val callType = api.getDestroyQuestionTypeList(categoryId, boxId, passport)
        callType.subscribeWithView(
            compositeSubscription,
            mvpView,
            { showQuestionTypes(it) },
            { showLoadError(it) }
        )
    }

    /**
     * Hands the response data to the view as it is, without filtering.
     */
    private fun showQuestionTypes(res: WrongQuestionTypeListRes) {
        val data = res.data
        mvpView.showWrongTypes(data)
    }

    private fun showLoadError(throwable: Throwable) {
        mvpView.onError(throwable)
    }
}
