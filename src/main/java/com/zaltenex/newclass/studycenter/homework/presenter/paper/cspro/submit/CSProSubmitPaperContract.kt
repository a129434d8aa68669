/*
 * Describes handing in a study-center paper. The view gets the answer record that
 * CSProPaperSubmitGetter fetches after the submit, or the error; SubmitPaperParams carries what
 * both the submit and the follow-up record request need.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.submit

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes

/** Handing in a study-center paper; the answer record comes back. */
interface CSProSubmitPaperContract {

    interface View : MvpView {
        fun onSubmitCSProPaperSuccess(paperQuestionAnswerDetailListRes: PaperQuestionAnswerDetailListRes)
        fun onSubmitCSProPaperFailed(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun submitAlPaper(token: String?, params: SubmitPaperParams)
    }

    /**
     * Nullable fields are optional. CSProPaperSubmitGetter sends relatedType as 0 when it is null,
     * and it turns a null productId or goodsId into 0 for the record request. chapterId and
     * questionIds are read only for that record request.
     */
    class SubmitPaperParams(
        val categoryId: Int,
        val paperId: Long,
        val paperType: Int,
        val startTime: Long,
        val endTime: Long,
        val userAnswers: String?,
        val chapterId: Int,
        val submitType: Int,
        val source: Int?,
        val productId: Long?,
        val goodsId: Int?,
        val questionIds: String?,
        val relatedId: Long?,
        val relatedType: Int?,
        val relatedSubType: Int?,
        val useTime: Int?,
    ) {
        /**
         * Not part of the constructor. It stays null unless setChapterConsolidatePaperId is
         * called, and CSProPaperSubmitGetter sends it as the submit call's last argument.
         */
        var chapterConsolidatePaperId: Long? = null
            private set

        fun setChapterConsolidatePaperId(chapterConsolidatePaperId: Long?) {
            this.chapterConsolidatePaperId = chapterConsolidatePaperId
        }
    }
}
