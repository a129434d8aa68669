/*
 * Fetches the wrong-question type list for a category and teachId through JApi, then hands the
 * response's data to the attached view on success or the Throwable on failure. Both callbacks go
 * through mvpView, so a view must be attached first.
 */
package com.lorlanex.android.tiku.ui.wrong

import com.lorlanex.android.platform.kt.subscribeRequest
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes

class WrongQuestionTypePresenter<V : WrongTypeContract.WrongTypeView>(private val jApi: JApi) :
    BasePresenter<V>(),
    WrongTypeContract.WrongTypePresenter<V> {

    override fun loadTypeQuestions(passport: String, categoryId: Int, teachId: Long) {
        // The passport is the last argument here, after categoryId and teachId.
        val typeQuery = jApi.getWrongQuestionTypeList(categoryId, teachId, passport)
        subscribeRequest(
            typeQuery,
            compositeSubscription,
            mvpView,
            { res: WrongQuestionTypeListRes -> onTypeListLoaded(res) },
            { t: Throwable -> onTypeListError(t) }
        )
    }

    private fun onTypeListLoaded(res: WrongQuestionTypeListRes) {
        mvpView.showWrongTypes(res.data)
    }

    private fun onTypeListError(t: Throwable) {
        mvpView.onError(t)
    }


}
