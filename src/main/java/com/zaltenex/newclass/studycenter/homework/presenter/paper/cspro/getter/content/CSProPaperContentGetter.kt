/*
 * Chains two requests: the paper first, then its questions by id. Either one failing ends the
 * stream with that response's hqException. Subclasses replace only getPaper, so the question step
 * and the copying of paper info stay shared.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content

import com.lorlanex.android.platform.server.BaseRes
import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.HomeworkListRes
import com.velrono.data.server.response.PaperContentRes
import io.reactivex.Observable
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetContract

/**
 * A paper's content: the paper (its settings and question groups), then its questions, which carry
 * the paper's type, answer time and video.
 */
open class CSProPaperContentGetter {

    open fun getPaperContent(token: String?, params: CSProPaperGetContract.PaperRequestParams): Observable<Pair<PaperContentRes, HomeworkListRes>> {
        val api = DataApiFactory.getInstance().studyCenterApi
        // flatMap starts the question request only after the paper response has passed the check.
        return getPaper(token, params).map { checked(it) }.flatMap { content ->
            val ids = params.questionIds ?: content.data?.question_list?.group_list.orEmpty()
                .flatMap { it.question_id_list.orEmpty() }.joinToString(",")
            api.getQuestionList(token, ids).map { questions ->
                checked(questions)
                // Without paper info, the questions keep the type, answer time and video that came
                // with their own response.
                content.data?.paper_info?.let {
                    questions.paperType = it.type
                    questions.answerTime = it.answer_time
                    questions.paperVideo = it.video
                }
                content to questions
            }
        }
    }

    /** The paper itself: its settings and question groups. */
    protected open fun getPaper(token: String?, params: CSProPaperGetContract.PaperRequestParams): Observable<PaperContentRes> =
        DataApiFactory.getInstance().studyCenterApi.getPaper(params.paperId.toInt(), token)

    /**
     * Returns the same response, so it can stand inside map and pass the value on.
     */
    protected fun <T : BaseRes> checked(res: T): T {
        if (!res.isSuccessful) throw res.hqException
        return res
    }
}
