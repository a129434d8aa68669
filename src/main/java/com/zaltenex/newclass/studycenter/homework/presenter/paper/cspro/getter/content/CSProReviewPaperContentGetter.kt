package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content

import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.PaperContentRes
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetContract
import io.reactivex.Observable

/** The content of a review paper (source type 2032): the chapter review's paper, then its questions. */
class CSProReviewPaperContentGetter : CSProPaperContentGetter() {

    override fun getPaper(token: String?, params: CSProPaperGetContract.PaperRequestParams): Observable<PaperContentRes> =
        DataApiFactory.getInstance().courseApi.getChapterReviewPaper(token, params.categoryId.toLong(), params.productId, params.paperId)
}
