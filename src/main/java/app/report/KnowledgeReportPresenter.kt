/*
 * Loads knowledge report data for a report view. getReportKnowledge subscribes to the API call
 * inside the base presenter's composite subscription. The companion helpers then route each
 * response or error to the view's success or failed callback.
 */
package app.report

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.report.response.ReportKnowledgeRes

class KnowledgeReportPresenter<V : ReportContract.ReportView>(
    private val api: JApi
) : BasePresenter<V>(), ReportContract.ReportPresenter<V> {

    companion object {
        private fun <V : ReportContract.ReportView> handleKnowledgeResult(
            presenter: KnowledgeReportPresenter<V>,
            res: ReportKnowledgeRes
        ) {
            // Success needs a successful response with non-empty data; an empty list counts as
            // failure and passes the response's hqException to the view.
            if (res.isSuccessful && res.data != null && !res.data.isEmpty()) {
                presenter.mvpView.onGetReportKnowledgeSuccess(res.data)
            } else {
                presenter.mvpView.onGetReportKnowledgeFailed(res.hqException)
            }
        }

        private fun <V : ReportContract.ReportView> handleKnowledgeError(
            presenter: KnowledgeReportPresenter<V>,
            throwable: Throwable
        ) {
            // Stream errors reach the same failed callback as unsuccessful responses, so the view
            // handles both in one place.
            presenter.mvpView.onGetReportKnowledgeFailed(throwable)
        }
    }

    override fun getReportKnowledge(
        from: String?,
        subjectId: Int,
        beforeDate: Long?,
        afterDate: Long?
    ) {
        // The API call takes afterDate ahead of beforeDate, the reverse of this method's parameter
        // order.
        subscribeNextOnly(
            api.getReportKnowledge(from, subjectId, afterDate, beforeDate),
            compositeSubscription,
            mvpView,
            { res -> handleKnowledgeResult(this@KnowledgeReportPresenter, res) },
            { throwable -> handleKnowledgeError(this@KnowledgeReportPresenter, throwable) }
        )
    }
}
