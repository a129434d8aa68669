package app.assessment.contract

import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import errors.ServerException

/**
 * The report of a handed-in entrance assessment (paperId, userAnswerId), which the server computes
 * from the answers; each knowledge point gets its questions as answer-card items, numbered by
 * their place in the paper.
 */
class AssessmentReportPresenter<V : ReportContract.ReportView>(private val jApi: JApi, tikuApi: ITikuApi) :
    BasePresenter<V>(), ReportContract.ReportPresenter<V> {

    override fun submitReport(passport: String, paperId: Long, userAnswerId: Long) {
        jApi.getEntranceAssessmentPaperReport(passport, paperId, userAnswerId).subscribeWithLoadingView(compositeSubscription, mvpView, {
            val report = it.data
            if (!it.isSuccessful || report == null) {
                mvpView.onError(ServerException(it.message))
                return@subscribeWithLoadingView
            }
            report.knowledgeRoports?.forEach { bean ->
                bean.questionItems = bean.questionIds.orEmpty().map { id ->
                    ReportQuestionItem().apply {
                        questionId = id
                        answerCardItemText = (report.allQuestionIdList.indexOf(id) + 1).toString()
                    }
                }
            }
            mvpView.showReport(report)
        }, { mvpView.onError(it) })
    }
}
