/*
 * Creates the study API for the configured server and asks for the answer detail of one user
 * answer. An unsuccessful response becomes an error in the stream.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.answer

import com.lorlanex.android.studycenter.repo.CSProStudyApi
import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import io.reactivex.Observable
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetContract

/** The user's answer record of a paper, with the knowledge points it points to. */
open class CSProPaperAnswerDetailGetter {

    /**
     * productId is passed only when it is positive, otherwise as null. Throwing inside map turns
     * the response's hqException into the Observable's onError.
     */
    open fun getAnswerDetail(token: String?, userAnswerId: String?, params: CSProPaperGetContract.PaperRequestParams): Observable<PaperQuestionAnswerDetailListRes> =
        DataApiFactory.createApi(ApiConfig.getServer(), CSProStudyApi::class.java)
            .getPaperAnswerDetailV3(token, userAnswerId, params.productId.takeIf { it > 0 }, 1, params.questionIds, 0)
            .map { if (!it.isSuccessful) throw it.hqException else it }
}
