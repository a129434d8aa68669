/*
 * Decides whether chapter practice needs activation for the current second category and reports
 * the answer to the view. A cached activation returns false right away. Otherwise an Observable
 * gathers the ids of question boxes in the category, asks the server synchronously whether the
 * practice count is met, and falls back to a local done flag. When the practice is finished, it
 * asks the controller whether activation is needed. subscribeNextOnly tracks the subscription in
 * compositeSubscription and routes the value or error to onActiveCheckSuccess or
 * onActiveCheckFailed.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.active

import android.content.Context
import android.text.TextUtils
import com.velrono.data.server.response.BooleanRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.common.base.BaseApplication
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.storage.QuestionBoxStore
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

class ChapterExerciseActivePresenter<V : ChapterExerciseActiveContract.ChapterExerciseView>(
    private val jApi: JApi
) : BasePresenter<V>(), ChapterExerciseActiveContract.ChapterExercisePresenter<V> {

    override fun checkChapterPracticeActive(context: Context, hqToken: String) {
        val secondCategory = AppPrefs.getInstance().getCurrentSecondCategory(context)
        // An empty stored category falls back to the fixed default. Non-numeric text makes toInt
        // throw here, on the caller's thread. A cache hit reports false, meaning no activation is
        // needed.
        if (ChapterExerciseActiveController.getInstance().isActiveCached((if (TextUtils.isEmpty(secondCategory)) "5583" else secondCategory).toInt())) {
            mvpView.onActiveCheckSuccess(false)
            return
        }
        // The holder lets the lambda set the result. It starts false, so any path that skips the
        // check emits false.
        val needToActive = Ref.BooleanRef()
        val observable = Observable.create<Boolean> { emitter ->
            var second = AppPrefs.getInstance().getCurrentSecondCategory(BaseApplication.getContext())
            // Default second category when none is stored
            second = if (TextUtils.isEmpty(second)) "5583" else second
            val questionBoxList = QuestionBoxStore.getInstance().getQuestionBoxList()
            Logger.log(this, "keepon handleCheckChapterPracticeActive questionBoxList $questionBoxList ")
            // A null box list skips the server call, and false is emitted.
            if (questionBoxList != null) {
                val stringBuffer = StringBuffer()
                for (questionBox in questionBoxList) {
                    // For example, with category "12" and matching boxes with ids 3 and 7, the
                    // buffer becomes "3,7,".
                    if (questionBox.second_category.toInt() == second!!.toInt()) {
                        stringBuffer.append(questionBox.id.toLong()).append(",")
                    }
                }
                // Trimming the trailing comma turns "3,7," into "3,7". If no box matches, the
                // empty string is still sent.
                if (stringBuffer.isNotEmpty()) stringBuffer.deleteCharAt(stringBuffer.length - 1)
                // execute() blocks the subscribing thread. A network exception thrown here is
                // routed by Observable.create to onError.
                val result: BooleanRes? = jApi.checkPracticeCountSyn(hqToken, 5, stringBuffer.toString()).execute().body()
                var isFinishedActiveQuestions = false
                if (result != null && result.isSuccessfulOnly) {
                    isFinishedActiveQuestions = true
                } else {
                    isFinishedActiveQuestions = AppPrefs.getInstance().isChapterExerciseDone(second!!.toInt())
                }
                if (isFinishedActiveQuestions) {
                    // The controller is consulted only once the questions count as finished, and
                    // it receives the same comma-separated id list.
                    needToActive.element = ChapterExerciseActiveController.needToActive(stringBuffer.toString())
                }
                Logger.log("ChapterExerciseActive", "isFinishedActiveQuestions = $isFinishedActiveQuestions needToActive = ${needToActive.element}")
            }
            // Exactly one value is emitted, and then the stream completes.
            emitter.onNext(needToActive.element)
            emitter.onComplete()
        }
        subscribeNextOnly(observable, compositeSubscription, mvpView,
            onNext = { st -> mvpView.onActiveCheckSuccess(st) },
            onError = { t -> mvpView.onActiveCheckFailed(t) })
    }
}
