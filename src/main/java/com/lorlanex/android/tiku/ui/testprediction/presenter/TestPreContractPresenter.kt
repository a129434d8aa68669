/*
 * Fetches an exam's test prediction for a TestPreContract view and reports the outcome under the
 * asked second category. A reply that failed or has no data becomes the reply's own exception, so
 * it reaches onGetTestPredictionFailed instead of the success callback.
 */
package com.lorlanex.android.tiku.ui.testprediction.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi

class TestPreContractPresenter<V : TestPreContract.View>(private val jApi: JApi) : BasePresenter<V>(),
    TestPreContract.Presenter<V> {

    override fun getTestPrediction(passport: String, secondCategoryId: Int) {
        // Unlike TestPredictionCategoryManager, this keeps no record of the prediction's
        // categories.
        val prediction = jApi.getTestPrediction(passport, secondCategoryId).map { res ->
            if (!res.isSuccessful || res.data == null) {
                throw res.hqException
            }
            res.data
        }
        subscribeNextOnly(prediction, compositeSubscription, mvpView,
            { mvpView.onGetTestPredictionSuccess(secondCategoryId, it) },
            { mvpView.onGetTestPredictionFailed(secondCategoryId, it) })
    }
}
