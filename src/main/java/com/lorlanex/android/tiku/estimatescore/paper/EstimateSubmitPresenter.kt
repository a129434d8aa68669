/*
 * Sends the answer-card JSON, the paper id, the finished flag and the session's nickname through
 * submitAnswerCard. The view hears of success only when the response is successful; otherwise it
 * gets the response's hqException, or the call's throwable when the call itself fails. The
 * subscription joins compositeSubscription.
 */
package com.lorlanex.android.tiku.estimatescore.paper

import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import session.UserSession

/**
 * 提交估分：答题卡交给服务器，由服务器算分
 */
class EstimateSubmitPresenter(private val api: IRetrofitKjApi) : BasePresenter<EstimateSubmitContract.View>(),
    EstimateSubmitContract.Presenter<EstimateSubmitContract.View> {

    override fun submitEstimatePaper(token: String, esPaperId: String, finished: Int, answerCard: String) {
        api.submitAnswerCard(token, answerCard, esPaperId, finished, UserSession.getInstance().nickName)
            .subscribeSafely(compositeSubscription, mvpView, next = {
                if (it.isSuccessful) {
                    mvpView.onSubmitEstimatePaperSuccess()
                } else {
                    mvpView.onSubmitEstimatePaperFailed(it.hqException)
                }
            }, error = {
                mvpView.onSubmitEstimatePaperFailed(it)
            })
    }
}
