/*
 * Submits a finished PK answer sheet and, only if that succeeds, saves the PK record, then sends
 * the resulting count to the view. The two server calls are chained with flatMap, so the record
 * save runs after the submit and uses the homework ids the submit returns. A failed submit becomes
 * an error, which skips the save and lands in the view's error callback. The subscription is added
 * to compositeSubscription and tied to mvpView through subscribeWithView.
 */
package com.lorlanex.android.tiku.ui.challengequestions.exercise

import com.velrono.data.server.response.LongRes
import com.lorlanex.android.platform.kt.subscribeWithView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException
import io.reactivex.Observable

/**
 * 做题 presenter
 */
class ChallengePkExercisePresenter<V : ExerciseContract.ExerciseView>(
    private val api: JApi
) : BasePresenter<V>(), ExerciseContract.ExerciseRecordPresenter<V> {

    // region 保存做题记录
    override fun saveExerciseRecord(
        passport: String,
        categoryId: Int, pointId: Long, tikuId: Long, homeworkId: Long,
        answerJson: String, pkRecordJson: String,
        error_count: Long, right_count: Int, total_count: Int
    ) {
        api.submitBrush(passport, categoryId, pointId, 1, tikuId, homeworkId, answerJson)
            .flatMap { res ->
                // 提交成功后再保存 PK 记录
                if (res.isSuccessful) {
                    // The ids from the submit response feed this request, so it cannot start
                    // before the submit completes.
                    api.saveUserPkRecord(
                        passport, categoryId, tikuId,
                        homeworkId, pkRecordJson, res.data.homeWorkId,
                        res.data.userHomeWorkId,
                        error_count, right_count, total_count
                    )
                } else {
                    // Emitting an error here stops the chain, so no PK record is saved and the
                    // failure reaches the throwable callback below with the server's message.
                    Observable.error(ServerException(res.message))
                }
            }.subscribeWithView(compositeSubscription, mvpView, { res ->
                if (res is LongRes) {
                    // A result that is not a LongRes triggers no view call; a successful LongRes
                    // whose data is 0 or negative is still shown as an error carrying res.message.
                    if (res.isSuccessful && res.data > 0) {
                        mvpView.showTotalCount(res.data)
                    } else {
                        mvpView.showError(ServerException(res.message))
                    }
                }
            }, { throwable ->
                mvpView.showError(throwable)
            })
    }
    // endregion

}
