/*
 * Loads the latest estimate-score report for a paper through the injected API and hands it to the
 * attached view, either as data or as an error. The subscription is tied to the base presenter's
 * composite subscription and view.
 */
package com.lorlanex.android.tiku.estimatescore.report

import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import com.lorlanex.android.tiku.estimatescore.data.response.EstimateScoreRes
import com.lorlanex.android.tiku.estimatescore.report.EstimateReportContract.Presenter
import com.lorlanex.android.tiku.estimatescore.report.EstimateReportContract.View2

class EstimateScorePresenter<V : View2>(private val api: IRetrofitKjApi) :
        BasePresenter<V>(), Presenter<V> {


    override fun getEstimateReport(token: String, esPaperId: String) {
        val observable = api.getLastestEstimateScoreInfo(token, esPaperId)
        // A response with null data also counts as failure: its hqException goes to onError, just
        // as a transport Throwable does.
        observable.subscribeSafely(compositeSubscription, mvpView, next = { res: EstimateScoreRes ->
            if (res.data != null) {
                mvpView.onGetEstimateReportSuccess(res.data)
            } else {
                mvpView.onError(res.hqException)
            }
        }, error = { e: Throwable ->
            mvpView.onError(e)
        })
    }

}
