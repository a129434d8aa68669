/*
 * Submits a user's answers, then polls for the scored answer detail and passes it to the view.
 * flatMap chains the submit call into a blocking loop that calls the detail endpoint up to
 * COUNT_MAX times. The loop sleeps between tries and emits the first response whose data.total is
 * 1. A failed submit or a loop that runs out of tries becomes a ServerException.
 * subscribeWithProgress sends the result to showUserAnswer and any error to showUserAnswerError.
 */
package app.exam.mvp

import app.exam.mvp.UserAnswerContracts.UserAnswerPresenter
import app.exam.mvp.UserAnswerContracts.UserAnswerView
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable

/**
 * The wait comes before attempts two and three, so a poll that never succeeds blocks for at least
 * 2 × 1000 ms, plus three request times, before it reports failure.
 */
private const val COUNT_MAX = 3

/**
 * Wait before each fetch after the first, so the server has time to score the submitted paper.
 */
private const val RETRY_DELAY_MS = 1000L

class PaperSubmitPresenter<V : UserAnswerView>(
        private val tikuApi: ITikuApi,
        val jApi: JApi
) : BasePresenter<V>(), UserAnswerPresenter<V> {

    override fun submitUserAnswer(passport: String, paperId: Long, total: Int, userId: Long, type: Int, count: Long, timeCost: Long, jsonAnswerList: String) {
        val observable = jApi.submitPaper(passport, paperId, total, userId, type, 1, count, timeCost, jsonAnswerList)
            .flatMap { baseRes ->
                if (baseRes.isSuccessful) {
                    // Poll the answer detail synchronously, up to COUNT_MAX attempts
                    for (i in 0 until COUNT_MAX) {
                        try {
                            // execute() and the wait block the thread the flatMap runs on. Each
                            // attempt after the first waits RETRY_DELAY_MS.
                            if (i > 0) Thread.sleep(RETRY_DELAY_MS)
                            val response = tikuApi.getPaperUserAnswerDetailSyn(passport, paperId.toString(), userId.toString()).execute()
                            if (response.isSuccessful) {
                                val userAnswerBrief = response.body()
                                if (userAnswerBrief != null && userAnswerBrief.isSuccessful && userAnswerBrief.data != null) {
                                    // Only a detail whose total is exactly 1 ends the loop. Any
                                    // other value counts as not ready, and the next attempt runs.
                                    if (userAnswerBrief.data.total == 1) {
                                        return@flatMap Observable.just(userAnswerBrief)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions are logged and the loop goes on. This includes an
                            // interrupted sleep, so a single failed request does not stop polling.
                            Logger.e(this, "获取试卷答题详情异常: ", e)
                        }
                    }
                    return@flatMap Observable.error(ServerException("获取试卷详情失败，尝试次数：$COUNT_MAX"))
                } else {
                    return@flatMap Observable.error(ServerException("提交试卷失败：" + baseRes.message))
                }
            }

        observable.subscribeWithProgress(
            compositeSubscription,
            mvpView,
            { res ->
                if (res.isSuccessful && res.data != null && res.data.paperUserAnswerBrief != null) {
                    val userAnswer = res.data.paperUserAnswerBrief
                    mvpView.showUserAnswer(userAnswer)
                } else {
                    mvpView.showUserAnswerError(ServerException(res.message))
                }
            },
            { throwable ->
                mvpView.showUserAnswerError(throwable)
            }, false)
    }
}
