/*
 * Loads a handed-in paper for its analysis or report. It runs two requests side by side, the
 * answer record by userAnswerId and the paper content, and zips them into one result for the view.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.report

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import io.reactivex.Observable
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.answer.CSProPaperAnswerDetailGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content.CSProPaperContentGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetContract

/** Loads the user's answer record of a paper together with the paper's questions. */
class CSProPaperReportGetPresenter(
    private val answerDetailGetter: CSProPaperAnswerDetailGetter = CSProPaperAnswerDetailGetter(),
    private val contentGetter: CSProPaperContentGetter = CSProPaperContentGetter(),
) : BasePresenter<CSProPaperReportGetContract.View>(), CSProPaperReportGetContract.Presenter<CSProPaperReportGetContract.View> {

    /**
     * userAnswerId is handed to the getter as it is, null included.
     */
    override fun getPaperAnswerDetail(token: String?, params: CSProPaperGetContract.PaperRequestParams) {
        mvpView.showLoadingView()
        // zip waits for one item from each side and pairs them. Of the content, only the
        // HomeworkListRes (content.second) is kept, and the PaperContentRes is dropped. If either
        // request errors, the zip errors, and the view gets that failure.
        Observable.zip(answerDetailGetter.getAnswerDetail(token, params.userAnswerId, params), contentGetter.getPaperContent(token, params)) { answers, content -> answers to content.second }
            .subscribeNextOnly(compositeSubscription, mvpView, {
                mvpView.hideLoadingView()
                // params.openType is passed through as detailCode.
                mvpView.onGetPaperAnswerDetailSuccess(it.first, it.second, params.openType)
            }, {
                mvpView.hideLoadingView()
                mvpView.onGetPaperAnswerDetailFailed(it)
            })
    }
}
