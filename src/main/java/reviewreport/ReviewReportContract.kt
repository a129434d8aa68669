/*
 * Contract and presenter for loading a forgetting-curve review report: the view calls
 * getReviewReport, the presenter asks MemoryCardApi, and the answer comes back through the view's
 * success or failure callback.
 */
package reviewreport

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.studycenter.data.csprov7.memorycard.ForgettingConsolidateReviewReportRes.ReportInfo
import com.lorlanex.android.studycenter.repo.MemoryCardApi
import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory

/** The report of a forgetting-curve review. */
interface ReviewReportContract {

    interface View : MvpView {
        fun onGetReviewReportSuccess(reportInfo: ReportInfo)
        fun onGetReviewReportFailed(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun getReviewReport(token: String?, productId: Long, reviewId: Long, answerId: String?)
    }
}

class ReviewReportPresenter<V : ReviewReportContract.View> : BasePresenter<V>(), ReviewReportContract.Presenter<V> {

    /**
     * Built on the first request, against the server that ApiConfig names at that moment.
     */
    private val api by lazy { DataApiFactory.createApi(ApiConfig.getServer(), MemoryCardApi::class.java) }

    override fun getReviewReport(token: String?, productId: Long, reviewId: Long, answerId: String?) {
        // A null answerId is sent as an empty string.
        api.getForgettingConsolidateReviewReport(token, productId, reviewId, answerId ?: "")
            .subscribeNextOnly(compositeSubscription, mvpView, {
                val data = it.data
                // A reply counts only when it is successful and carries data; otherwise the
                // server's message is wrapped in an IllegalStateException and goes to the failure
                // callback, just as request errors do.
                if (it.isSuccessful && data != null) mvpView.onGetReviewReportSuccess(data)
                else mvpView.onGetReviewReportFailed(IllegalStateException(it.message))
            }, { mvpView.onGetReviewReportFailed(it) })
    }
}
