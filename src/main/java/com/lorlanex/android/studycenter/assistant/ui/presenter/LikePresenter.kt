/*
 * Sends like or dislike feedback for a chat message through AssistantApi and reports the outcome
 * to the view. Both entry points call handleLikeMsg. They differ in the third argument, which is 1
 * for loadFeedback and 0 for submitFeedback, and in which view callbacks their handlers reach.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.server.BaseRes
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi

class LikePresenter<V : AssistantFeedbackContract.View2>(private val api: AssistantApi) : BasePresenter<V>(),
    AssistantFeedbackContract.Presenter<V> {

    override fun loadFeedback(messageId: String?, sessionId: String?, isLike: Boolean, feedback: String?) {
        // isLike is sent as a Long, with true becoming 1 and false becoming 0, so a like sent
        // through loadFeedback passes the pair 1, 1.
        val observable = api.handleLikeMsg(messageId, sessionId, 1, if (isLike) 1L else 0L, feedback)
        // The request runs under compositeSubscription, and both a response that is not successful
        // and a thrown error reach onSubmitFeedbackError.
        observable.subscribeNextOnly(compositeSubscription, mvpView, { res ->
            handleLikeResult(feedback, isLike, res)
        }, { throwable ->
            handleLikeError(feedback, isLike, throwable)
        })
    }

    override fun submitFeedback(messageId: String?, sessionId: String?, isLike: Boolean, feedback: String?) {
        val observable = api.handleLikeMsg(messageId, sessionId, 0, if (isLike) 1L else 0L, feedback)
        // Results from this request go to onFeedbackSubmitted on success and to
        // onLoadFeedbackError in every other case.
        observable.subscribeNextOnly(compositeSubscription, mvpView, { res ->
            handleDislikeResult(feedback, isLike, res)
        }, { throwable ->
            handleDislikeError(feedback, isLike, throwable)
        })
    }

    private fun handleLikeResult(messageId: String?, isLike: Boolean, res: BaseRes) {
        if (res.isSuccessful) {
            mvpView.onFeedbackLoaded(messageId, isLike)
        } else {
            mvpView.onSubmitFeedbackError(messageId, isLike, res.simpleHqException)
        }
    }

    private fun handleLikeError(messageId: String?, isLike: Boolean, throwable: Throwable) {
        mvpView.onSubmitFeedbackError(messageId, isLike, throwable)
    }

    private fun handleDislikeResult(messageId: String?, isLike: Boolean, res: BaseRes) {
        if (res.isSuccessful) {
            mvpView.onFeedbackSubmitted(messageId, isLike)
        } else {
            mvpView.onLoadFeedbackError(messageId, isLike, res.simpleHqException)
        }
    }

    private fun handleDislikeError(messageId: String?, isLike: Boolean, throwable: Throwable) {
        mvpView.onLoadFeedbackError(messageId, isLike, throwable)
    }
}
