/*
 * Hands the user's answers to the course API and, once the server accepts them, goes straight on
 * to load the new answer record through the answer-detail getter. A caller sees one Observable
 * that emits the record or ends in an error.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.submit

import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import io.reactivex.Observable
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.answer.CSProPaperAnswerDetailGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetContract
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.submit.CSProSubmitPaperContract

/** Hands in the answers (the server scores them and keeps the record), then fetches the record. */
open class CSProPaperSubmitGetter(private val answerDetailGetter: CSProPaperAnswerDetailGetter = CSProPaperAnswerDetailGetter()) {

    /**
     * A response that is not successful throws its hqException inside flatMap. The Observable then
     * ends in that error, and no record is requested.
     */
    open fun submit(token: String?, params: CSProSubmitPaperContract.SubmitPaperParams): Observable<PaperQuestionAnswerDetailListRes> =
        DataApiFactory.getInstance().courseApi.submitAlPaper(
            token, 1, params.categoryId, params.paperId.toInt(), params.paperType, params.startTime, params.endTime,
            params.userAnswers, 1, params.source, params.productId, params.goodsId, null, params.relatedId, params.relatedType ?: 0,
            null, params.useTime, params.chapterConsolidatePaperId,
        ).flatMap { res ->
            if (!res.isSuccessful) throw res.hqException
            // The server's data, as a string, is taken as the new record's id. It goes both into
            // the request and as the id passed to getAnswerDetail, with openType 0; a null
            // productId or goodsId becomes 0.
            val request = CSProPaperGetContract.PaperRequestParams(params.paperId, res.data.toString(), 0, params.questionIds,
                params.productId ?: 0, params.categoryId, params.goodsId ?: 0, params.chapterId)
            answerDetailGetter.getAnswerDetail(token, res.data.toString(), request)
        }
}
