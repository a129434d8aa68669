/*
 * Handles one brush question: it fetches the answer-rate statistics and submits the user's answer,
 * then reports each result back to the View. loadQuestionAnswerDetail reads the rate through
 * requestAnswerRate. submitAnswer grades the answer locally with isSameAnswer, then posts a form
 * built from a QuestionAnswer wrapper, the launcher app token and the room id. Both requests are
 * held in the compositeSubscription inherited from BasePresenter. The submit callbacks check that
 * mvpView is present and active before touching it.
 */
package com.zaltenex.edu.module.brushquestion.answer

import com.zaltenex.edu.Edu
import com.zaltenex.edu.EduLogger
import com.zaltenex.edu.base.data.BaseDataRequestUtils
import com.zaltenex.edu.base.model.HTTPBaseModel
import com.zaltenex.edu.base.model.HTTPBaseUrl
import com.zaltenex.edu.module.brushquestion.answer.BrushQuestionAnswerContract.Presenter
import com.zaltenex.edu.module.brushquestion.answer.BrushQuestionAnswerContract.View
import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionAnswerRateInfo
import com.zaltenex.edu.module.brushquestion.entity.BrushQuestionDataConverter
import com.zaltenex.edu.module.brushquestion.entity.answer.QuestionAnswer
import com.zaltenex.ghost.network.http.HttpContentType
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.DateUtils
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BrushQuestionAnswerPresenter : BasePresenter<View>(), Presenter {
    /**
     * Compares the two lists as sets after a size check, so option order does not matter:
     * ["B","A"] matches ["A","B"]. Duplicates collapse in the sets, so ["A","A","B"] and
     * ["A","B","B"] have equal sizes and equal sets and count as the same. Two empty lists also
     * match.
     */
    private fun isSameAnswer(answer: List<String>, rightAnswer: List<String>): Boolean {
        if (answer.size != rightAnswer.size) {
            return false
        }
        val answerSet = HashSet<Any?>()
        answerSet.addAll(answer)
        val rightAnswerList = HashSet<Any?>()
        rightAnswerList.addAll(rightAnswer)
        return answerSet == rightAnswerList
    }

    /**
     * Sends a GET with the launcher app token and the task and question ids as decimal strings,
     * and parses the reply through the TypeToken. retry(1) resubscribes once after an error, so a
     * failing request is tried at most twice before the error reaches the subscriber.
     */
    private fun requestAnswerRate(
        questionId: Long,
        taskId: Long
    ): Observable<HTTPBaseModel<BrushQuestionAnswerRateInfo>>{
        val map = HashMap<String, String>()
        map["passport"] = Edu.INSTANCE.launcher.appToken
        map["liveQuestionTaskId"] = java.lang.String.valueOf(taskId)
        map["questionId"] = java.lang.String.valueOf(questionId)
        return BaseDataRequestUtils.getRequestDataObservable(
            HTTPBaseUrl.getBrushQuestionAnswerRateUrl(),
            "GET",
            map,
            object : TypeToken<HTTPBaseModel<BrushQuestionAnswerRateInfo>>() {}
        ).retry(1)
    }

     override fun loadQuestionAnswerDetail(questionId: Long, taskId: Long) {
        // Logs the current time, formatted by DateUtils.timeFormat under the interactive tag, so
        // the start of each detail lookup can be traced.
        EduLogger.d(
            "hqwx::interactive",
            "getQuestionAnswerDetailInfo " + DateUtils.timeFormat
                .format(System.currentTimeMillis())
        )
         // A success flag with null data goes to onNoRateInfo; only a transport or parse
         // error reaches onSubmitError.
         requestAnswerRate(questionId, taskId).subscribeNextOnly(
            compositeSubscription,
            mvpView, {
                if (it.isSuccess && it.data != null) {
                    mvpView.onAnswerRate(it.data)
                } else {
                    mvpView.onNoRateInfo()
                }
            }, {
                mvpView.onSubmitError(it)
            })
    }

     override fun submitAnswer(
        taskId: Long,
        questionId: Long,
        qtype: Int,
        topicId: Long,
        answer: List<String>,
        rightAnswer: List<String>,
        isSilent: Boolean
    ) {
        // The wrapper carries the question id, topic id, chosen options and question type.
        // BrushQuestionDataConverter serialises it into the jsonAnswerList form field.
        val questionWrapper = QuestionAnswer()
        questionWrapper.questionId = questionId
        questionWrapper.topicId = topicId
        questionWrapper.optionAnswers = answer
        questionWrapper.qtype = qtype
        // Correctness is judged locally from rightAnswer. The same flag is sent as isRight and
        // handed to onAnswerSubmitted, so the server and the view always agree.
        val isRightAnswer: Boolean = isSameAnswer(answer, rightAnswer)
        // Adding the subscription to compositeSubscription groups it with the presenter's other
        // requests.
        compositeSubscription.add(
            BaseDataRequestUtils.getRequestDataObservable(
                HTTPBaseUrl.getBrushQuestionSubmitUrl(),
                "POST",
                HttpContentType.application_x_www_form_urlencoded,
                HashMap<String, String>().apply {
                    put("passport", Edu.INSTANCE.launcher.appToken)
                    put("liveQuestionTaskId", java.lang.String.valueOf(taskId))
                    put("questionId", java.lang.String.valueOf(questionId))
                    // The locally computed result is sent as the string "1" or "0".
                    put("isRight", if (isRightAnswer) "1" else "0")
                    put("clsId", Edu.INSTANCE.launcher.roomid.toString())
                    put(
                        "jsonAnswerList",
                        BrushQuestionDataConverter.questionWrapperToJson(questionWrapper)
                    )
                },
                object : TypeToken<HTTPBaseModel<Boolean>>() {}
            )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // RxJava runs this callback on the main thread because
                    // subscribeOn(AndroidSchedulers.mainThread()) comes after it, so showLoading
                    // runs there. The earlier subscribeOn(Schedulers.io()), nearest the source,
                    // keeps the network call on the io scheduler. Silent submissions show no
                    // loading indicator.
                    val view = mvpView
                    if (view != null && view.isActive && !isSilent) {
                        mvpView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Replies that arrive after the view is gone or inactive are dropped.
                        // hideLoading is skipped for silent submits, matching the skipped
                        // showLoading.
                        val view = mvpView
                        if (view != null && view.isActive) {
                            if (!isSilent) {
                                view.hideLoading()
                            }
                            // The submit counts only when the status is success and data is true.
                            // Success with false, or a failed status, becomes a ServerException
                            // carrying status.msg.
                            if (it.isSuccess && it.data) {
                                mvpView.onAnswerSubmitted(
                                    questionId,
                                    answer, rightAnswer,
                                    isRightAnswer,
                                    isSilent
                                )
                            } else {
                                mvpView.onSubmitError(ServerException(it.status.msg))
                            }
                        }
                    },
                    {
                        // Transport and parse failures reach onSubmitError unchanged, after the
                        // same active-view check and hideLoading as the success path.
                        val view = mvpView
                        if (view != null && view.isActive) {
                            if (!isSilent) {
                                view.hideLoading()
                            }
                            view.onSubmitError(it)

                        }
                    })
        )
    }
}
