package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.velrono.data.server.response.HomeworkListRes
import com.velrono.data.server.response.PaperContentRes

/** A study-center paper's content: the paper and its questions. */
interface CSProPaperGetContract {

    interface View : MvpView {
        fun onGetPaperContentSuccess(paperContentRes: PaperContentRes, homeworkListRes: HomeworkListRes)
        fun onGetPaperContentFailed(t: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun getPaperContent(token: String?, params: PaperRequestParams)
    }

    /** What a paper screen asks for: the paper, and for its analysis or report the user's answer record. */
    class PaperRequestParams(
        val paperId: Long,
        val userAnswerId: String?,
        val openType: Int,
        val questionIds: String?,
        val productId: Long,
        val categoryId: Int,
        val goodsId: Int,
        val chapterId: Int,
    ) {
        var isLoadPaperContentFirst = false
        var isChapterConsolidatePaper = false
            private set

        fun setChapterConsolidatePaper(chapterConsolidatePaper: Boolean) {
            isChapterConsolidatePaper = chapterConsolidatePaper
        }
    }
}
