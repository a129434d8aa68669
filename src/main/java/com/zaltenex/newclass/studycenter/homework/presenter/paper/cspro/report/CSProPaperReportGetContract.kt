/*
 * Ties the report screen to its presenter. The presenter takes the same PaperRequestParams as the
 * paper screen, with userAnswerId naming the handed-in record, and answers the view with the
 * record, the questions and a code, or with the error.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.report

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.response.HomeworkListRes
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetContract

/** A handed-in paper's answers (its analysis and report), with the paper's questions. */
interface CSProPaperReportGetContract {

    interface View : MvpView {
        /**
         * detailCode is the request's openType handed back unchanged by
         * CSProPaperReportGetPresenter, telling the view which open type was asked for.
         */
        fun onGetPaperAnswerDetailSuccess(paperQuestionAnswerDetailListRes: PaperQuestionAnswerDetailListRes, homeworkListRes: HomeworkListRes, detailCode: Int)
        fun onGetPaperAnswerDetailFailed(t: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun getPaperAnswerDetail(token: String?, params: CSProPaperGetContract.PaperRequestParams)
    }
}
