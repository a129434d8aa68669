/*
 * Asks the assistant repository to generate a conversation for a user and class, then hands the
 * new conversation's id to the view. A response with isSuccessful false reports its hqException,
 * and a thrown error reports the throwable itself.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi

class ConversationPresenter<T : AssistantRecordContract.View2> constructor(private val assistantRepo: AssistantApi
) : BasePresenter<T>(), AssistantRecordContract.Presenter<T> {
    override fun loadRecords(token: String?, userId: Long, classId: Long, reWork: String?) {
        subscribeNextOnly(
            observable = assistantRepo.generateConversation(token, userId, classId, reWork),
            compositeSubscription = compositeSubscription,
            mvpView = mvpView,
            onNext = {
                if (it.isSuccessful) {
                    // A successful response without data passes a null id here rather than an
                    // error.
                    mvpView.onRecordsLoaded(it.data?.id)
                } else {
                    mvpView.onRecordsError(it.hqException)
                }
            },
            onError = {
                mvpView.onRecordsError(it)
            }
        )
    }
}
