/*
 * Loads the list of reasons a user can give for disliking an assistant message and submits the
 * chosen reason. loadQuestions goes through subscribeNextOnly and submitQuestion through
 * subscribeWithProgress. Both pass the presenter's compositeSubscription and mvpView, and both
 * route an unsuccessful response's hqException, or a thrown error, to the matching error callback.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi

class UnlikeReasonPresenter<V : AssistantQuestionListContract.View2> constructor(private val assistantRepo: AssistantApi)
    : BasePresenter<V>(), AssistantQuestionListContract.Presenter<V> {

    override fun loadQuestions(token: String?) {
        subscribeNextOnly(
            observable = assistantRepo.getTypeList(token),
            compositeSubscription = compositeSubscription,
            mvpView = mvpView,
            onNext = {
                if (it.isSuccessful) {
                    // A successful response with null data still reaches the view, as an empty
                    // mutable list.
                    mvpView.onQuestionsLoaded(it.data ?: mutableListOf())
                } else {
                    mvpView.onLoadError(it.hqException)
                }
            },
            onError = {
                mvpView.onLoadError(it)
            }
        )
    }

    override fun submitQuestion(token: String?, msgId: String, sessionId: String, reasonText: String?, otherText: String?) {
        assistantRepo.saveUnlikeReason(token, msgId, sessionId, reasonText, otherText).subscribeWithProgress(
                compositeSubscription,
                mvpView,
                {
                    if (it.isSuccessful) {
                        // A successful submit is reported through onQuestionsEmpty, with no
                        // response data passed along.
                        mvpView.onQuestionsEmpty()
                    } else {
                        mvpView.onSubmitError(it.hqException)
                    }
                },
                {
                    mvpView.onSubmitError(it)
                }
        )

    }
}
