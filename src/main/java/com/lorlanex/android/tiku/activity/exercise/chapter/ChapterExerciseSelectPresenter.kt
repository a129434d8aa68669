/*
 * Fetches a user's question counts for a question box and hands the result to the view.
 * getUserQuestionNum issues the API call, and the private extension helpers in the companion turn
 * the response into either showChapterSelect or an ErrorView error.
 */
package com.lorlanex.android.tiku.activity.exercise.chapter

import com.lorlanex.android.platform.kt.launchRequest
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.chapterexercise.ChapterExerciseSelectRes
import com.lorlanex.android.tiku.presenter.ErrorView
import errors.ServerException

class ChapterExerciseSelectPresenter<V : ChapterExerciseContract.ChapterExerciseView>(
    private val api: JApi
) : BasePresenter<V>(), ChapterExerciseContract.ChapterExercisePresenter<V> {

    override fun getUserQuestionNum(
        token: String,
        qBoxID: Long,
        obj: Int,
        QTypes: String,
        mode: Int,
        relatedId: Long,
        boxType: Int
    ) {
        api.getUserQuestionNum(token, qBoxID, obj, QTypes, mode, relatedId, boxType)
            .launchRequest(
                compositeSubscription,
                mvpView,
                { handleSelectResult(it) },
                { handleSelectError(it) }
            )
    }

    companion object {
        private fun ChapterExerciseSelectPresenter<*>.handleSelectResult(res: ChapterExerciseSelectRes?) {
            // Only a non-null, successful response that carries data reaches the view; any other
            // reply becomes a ServerException with its status code and message, so the attached
            // view must also implement ErrorView.
            if (res != null && res.isSuccessful && res.data != null) {
                (mvpView as ChapterExerciseContract.ChapterExerciseView).showChapterSelect(res.data)
            } else {
                (mvpView as ErrorView).onError(ServerException(res!!.statusCode, res.message))
            }
        }

        private fun ChapterExerciseSelectPresenter<*>.handleSelectError(th: Throwable) {
            (mvpView as ErrorView).onError(th)
        }
    }
}
