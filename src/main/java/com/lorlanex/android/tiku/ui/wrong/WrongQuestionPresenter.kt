/*
 * Loads wrong-question data for a view through JApi and hands the results to the bound mvpView.
 * Each public method starts one Rx request and subscribes it with compositeSubscription and
 * mvpView. Success goes to a view show method; failures go to onError, or to showLoadFailure in
 * startPracticeWithSettings. loadChapterQuestions zips three requests, each falling back to an
 * empty response on error. Inside the zip function it also makes a blocking fourth call and merges
 * all four into one WrongQuestionCategoryModel.
 */
package com.lorlanex.android.tiku.ui.wrong

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithLoadingIndicator
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.ChapterListRes
import com.lorlanex.android.tiku.data.response.DestroyQuestionIdsRes
import com.lorlanex.android.tiku.data.response.ErrorQuestionIdsRes
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable
import model.WrongQuestionCategoryModel

/**
 * Open and generic over the view type so a subclass can bind a narrower view contract.
 */
open class WrongQuestionPresenter<V : WrongQuestionContract.WrongQuestionView>(jApi: JApi) :
    BasePresenter<V>(),
    WrongQuestionContract.WrongQuestionPresenter<V> {
    private val api: JApi = jApi

    override fun startPracticeWithSettings(
        token: String,
        subjectId: Long,
        mode: Int,
        materialId: Int,
        code: String?,
        sectionOrKnowledgePointId: Int,
        sourceType: Int,
        Asc: Int,
        getN: Boolean
    ) {
        // Forwards the filter arguments to getErrorQuestion unchanged and calls showQuestionIds
        // with false, while getDoneErrorQuestion passes true.
        api.getErrorQuestion(
            token,
            subjectId,
            mode,
            materialId,
            code,
            sectionOrKnowledgePointId,
            sourceType,
            Asc
        ).subscribeNextOnly(compositeSubscription, mvpView,
            { res -> mvpView.showQuestionIds(res.data.question_ids, res.data.total, false) },
            { ex -> mvpView.showLoadFailure(ex) }
        )
    }

    override fun loadQuestionTypes(token: String, subjectId: Int) {
        // Goes through ApiFactory's shared jApi rather than the api given to the constructor.
        ApiFactory.getInstance().jApi.loadMaterialList(token, subjectId)
            .subscribeNextOnly(compositeSubscription, mvpView,
                { res ->
                    run {
                        // A success flag with null data is also reported as a ServerException
                        // built from the response's statusCode and message.
                        if (res.isSuccessful && res.data != null) {
                            mvpView.showMaterials(res.data)
                        } else {
                            mvpView.onError(ServerException(res.statusCode, res.message))
                        }
                    }
                },
                { ex -> mvpView.onError(ex) })
    }

    override fun loadChapterQuestions(
        token: String,
        subjectId: Long,
        materialId: Int,
        mode: Int,
        sourceType: Int
    ) {
        // The code argument is fixed at "0". On error the failure is logged and replaced by a
        // default DestroyQuestionIdsRes, so zip still gets an item from this source.
        val doneErrorQuestionObservable = api.getDoneErrorQuestion(
            token,
            subjectId,
            materialId,
            mode,
            "0"
        ).onErrorResumeNext { throwable: Throwable ->
            Logger.e(this, " getModel getDoneErrorQuestion ", throwable); Observable.just(
            DestroyQuestionIdsRes()
        )
        }

        val chapterListObservable = api.getChapterList(materialId, subjectId, sourceType, token)
            .onErrorResumeNext { throwable: Throwable ->
                Logger.e(
                    this,
                    " getModel getChapterList ",
                    throwable
                ); Observable.just(ChapterListRes())
            }

        // Same fallback as the two sources above, but the error is dropped without logging.
        val unCategorizedListObservable =
            api.getUnCategorizedWrongQuestions(token, materialId, subjectId)
                .onErrorResumeNext(Observable.just(UnCategorizedQuestionIdsRes()))

        // zip emits once, after each of the three sources has produced an item. Because all three
        // recover from errors, onError here sees only failures thrown inside the combining
        // function.
        Observable.zip(
            doneErrorQuestionObservable,
            chapterListObservable,
            unCategorizedListObservable
        ) { doneErrorQuestionRes, chapterListRes, unCategorizedListRes ->
            // 获取全部错题
            val defaultErrorQuestionIdsRes = ErrorQuestionIdsRes()
            // execute() blocks on whichever thread runs the zip function. A null body or one that
            // is not successful becomes an empty ErrorQuestionIdsRes. An exception thrown by
            // execute() itself is not caught, so it fails the zip and reaches onError.
            val errorQuestionIdsRes = api.getErrorQuestionSyn(
                token,
                subjectId,
                materialId,
                0,
                "0",
                0,
                5,
                1
            )
                .execute().body()?.let { res ->
                if (res.isSuccessful) {
                    res
                } else {
                    defaultErrorQuestionIdsRes
                }
            } ?: defaultErrorQuestionIdsRes

            // Each field takes the data of one response, so a source that fell back carries
            // whatever data a default-constructed response holds.
            WrongQuestionCategoryModel().apply {
                this.doneErrorQuestions = doneErrorQuestionRes.data
                this.chapters = chapterListRes.data
                this.errorQuestions = errorQuestionIdsRes.data
                this.uncategorizedQuestions = unCategorizedListRes.data
            }
        }.subscribeWithLoadingIndicator(
            compositeSubscription,
            mvpView,
            { result -> mvpView.showQuestionListResult(result) },
            { ex -> mvpView.onError(ex) })
    }

    override fun loadKnowledgeQuestions(
        token: String,
        subjectId: Long,
        materialId: Int,
        sourceType: Int
    ) {
        // Unlike the other handlers, only isSuccessful is checked before res.data goes to
        // showChapters.
        api.getChapterList(materialId, subjectId, sourceType, token)
            .subscribeWithLoadingIndicator(compositeSubscription, mvpView,
                { res ->
                    run {
                        if (res.isSuccessful) {
                            mvpView.showChapters(res.data)
                        } else {
                            mvpView.onError(ServerException(res.statusCode, res.message))
                        }
                    }
                },
                { ex -> mvpView.onError(ex) })
    }

    override fun getDoneErrorQuestion(
        token: String,
        subjectId: Long,
        materialId: Int,
        mode: Int,
        code: String?
    ) {
        // The code value is passed through as given, here with a loading view instead of a loading
        // indicator, and showQuestionIds receives true.
        api.getDoneErrorQuestion(token, subjectId, materialId, mode, code)
            .subscribeWithLoadingView(compositeSubscription, mvpView,
                { res ->
                    run {
                        if (res.isSuccessful && res.data != null) {
                            mvpView.showQuestionIds(res.data.question_ids, res.data.total, true)
                        } else {
                            mvpView.onError(ServerException(res.statusCode, res.message))
                        }
                    }
                },
                { ex -> mvpView.onError(ex) })
    }
}
