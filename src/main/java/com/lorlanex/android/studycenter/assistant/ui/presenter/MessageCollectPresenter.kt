/*
 * Sends a collect or uncollect request for one assistant message and reports the outcome to the
 * view. Both the success and error callbacks echo the messageId and isCollect flag back, so the
 * view can match the result to the message it acted on.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi

class MessageCollectPresenter<V : AssistantLearningContract.View2> constructor(private val assistantRepo: AssistantApi)
    : BasePresenter<V>(), AssistantLearningContract.Presenter<V> {
    /**
     * 收藏/取消
     * @param messageId 消息id
     */
    override fun loadLearningContent(token: String?,
                                     sessionId: String?,
                                     isCollect: Boolean,
                                     messageId: String?,
                                     userId: Long,
                                     classId: Long,
                                     tag: String?) {
        // isCollect is sent as 1L when collecting and 0L when removing; for example, isCollect
        // false gives 0L.
        subscribeNextOnly(
            observable = assistantRepo.handleCollectMsg(token, sessionId, if (isCollect) 1L else 0L, messageId, userId, classId, tag),
            compositeSubscription = compositeSubscription,
            mvpView = mvpView,
            onNext = {
                if (it.isSuccessful) {
                    mvpView.onLearningLoaded(messageId, isCollect)
                } else {
                    // Failed responses pass simpleHqException here, unlike the other presenters,
                    // which use hqException.
                    mvpView.onLearningError(messageId, isCollect, it.simpleHqException)
                }
            },
            onError = {
                mvpView.onLearningError(messageId, isCollect, it)
            }
        )
    }
}
