/*
 * Loads everything the cleared-wrong-question screen needs in one step. Two requests run: the
 * cleared question ids, with des fixed to "0", and the chapter list for the given chapterType.
 * Their results are combined into a single WrongQuestionCategoryModel and passed to
 * showQuestionListResult. Each request logs its own failure and substitutes an empty response, so
 * one failed call does not stop the other's data from being shown.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import com.lorlanex.android.platform.kt.completeWithLoadingIndicator
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.ChapterListRes
import com.lorlanex.android.tiku.data.response.DestroyQuestionIdsRes
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionContract
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionPresenter
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.functions.Function
import model.WrongQuestionCategoryModel

// 消灭错题的业务逻辑
class WrongDestroyQuestionPresenter<V : WrongQuestionContract.WrongQuestionView>(
    private val jApi: JApi
) : WrongQuestionPresenter<V>(jApi) {

    override fun loadChapterQuestions(
            token: String,
            boxId: Long,
            categoryId: Int,
            teachId: Int,
            chapterType: Int
    ) {
        // 已消灭的错题ID
        val destroyCountObservable = jApi.getDoneErrorQuestion(
            token,
            boxId,
            categoryId,
            teachId,
            "0"
        ).onErrorResumeNext(Function<Throwable, Observable<DestroyQuestionIdsRes>> { throwable ->
            Logger.e(this, " getModel getDoneErrorQuestion ", throwable)
            // A freshly built empty response lets the zip still emit. The model then carries that
            // object's data in place of the failed result.
            Observable.just(DestroyQuestionIdsRes())
        })

        // 消灭错题的章节列表
        val doneChapterObservable = jApi.getChapterList(
            categoryId,
            boxId,
            chapterType,
            token
        ).onErrorResumeNext(Function<Throwable, Observable<ChapterListRes>> { throwable ->
            Logger.e(this, " getModel getChapterList ", throwable)
            Observable.just(ChapterListRes())
        })

        // zip waits until both sources have emitted and pairs their first items. Because both
        // sources recover from errors, a failed request shows up as missing data in the model
        // rather than through onError.
        Observable.zip(
            destroyCountObservable,
            doneChapterObservable
        ) { destroyCountRes, qList ->
            val res = WrongQuestionCategoryModel()
            res.doneErrorQuestions = destroyCountRes.data
            res.chapters = qList.data
            res
        }.completeWithLoadingIndicator(
            compositeSubscription,
            mvpView,
            onNext = {
                mvpView.showQuestionListResult(it)
            }, onError = {
                mvpView.onError(it)
            }
        )

    }

}
