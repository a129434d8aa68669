package com.lorlanex.android.tiku.ui.testprediction.presenter

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.tiku.ui.testprediction.response.TestPredictionInfo

/** The exam's test prediction (its papers, or the goods that sell it) for a page that opens it. */
interface TestPreContract {

    interface View : MvpView {
        /** requestId is the second category asked for. */
        fun onGetTestPredictionSuccess(requestId: Int, testPredictionInfo: TestPredictionInfo)

        fun onGetTestPredictionFailed(requestId: Int, throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun getTestPrediction(passport: String, secondCategoryId: Int)
    }
}
