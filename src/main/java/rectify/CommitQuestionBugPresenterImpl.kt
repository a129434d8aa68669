/*
 * Sends question error reports and reads their state through JApi, using subscribeWithProgress for
 * submitting and subscribeWithLoadingView for loading the state. Both turn an unsuccessful
 * response into a ServerException built from the response's status code and message. Network
 * errors go to the same error callback.
 */
package rectify

import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import errors.ServerException

class CommitQuestionBugPresenterImpl(private val jApi: JApi) :
    BasePresenter<CommitQuestionBugContract.CommitQuestionBugView>(),
    CommitQuestionBugContract.CommitQuestionBugPresenter<CommitQuestionBugContract.CommitQuestionBugView> {

    override fun rectifyQuestion(token: String, questionId: Long, source: String, sourceId: String, errorType: String, errorDetail: String) {
        jApi.rectifyQuestion(token, questionId, source, sourceId, errorType, errorDetail)
            .subscribeWithProgress(compositeSubscription, mvpView, { res ->
                if (res.isSuccessful) mvpView.onSubmitSuccess() else mvpView.onSubmitError(ServerException(res.statusCode, res.message))
            }, { mvpView.onSubmitError(it) })
    }

    override fun getRectifyQuestionStatus(token: String, questionId: Long) {
        jApi.getRectifyQuestionStatus(token, questionId)
            .subscribeWithLoadingView(compositeSubscription, mvpView, { res ->
                if (res.isSuccessful && res.data != null) mvpView.onStatusLoaded(res.data)
                else mvpView.onStatusError(ServerException(res.statusCode, res.message))
            }, { mvpView.onStatusError(it) })
    }
}
