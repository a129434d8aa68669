/*
 * Sends question comments and replies through JApi and hands like actions to an inner
 * ThumbUpPresenter. The inner presenter is attached and detached together with this one and
 * receives the same view. Comment results reach the view only while isActive is true. A failed
 * response and a stream error both end in onCommentQuestionFail.
 */
package com.lorlanex.android.tiku.comment

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.mynote.presenter.ThumbUpContract
import com.lorlanex.android.tiku.ui.mynote.presenter.ThumbUpPresenter

open class CommentActionPresenterImpl<V>(
    protected val japi: JApi
) : BasePresenter<V>(), CommentActionContract.Presenter<V>
where V : CommentActionContract.View{
    /**
     * Built at construction with the same JApi; its lifecycle is driven by onAttach and onDetach
     * below.
     */
    private val thumpPresenter:ThumbUpContract.ThumbUpPresenter<ThumbUpContract.ThumbUpView> = ThumbUpPresenter(japi)

    override fun addComment(
        content: String?,
        parentCommentId: Int,
        questionId: Long,
        replyUserId: Long?,
        sourceType: Long?,
        token: String?
    ) {
        // The last argument is 2 for a reply (replyUserId above 0) and 1 otherwise, so a
        // replyUserId of 0 or null gives 1.
        val observable = japi.addComment(
            content,
            parentCommentId,
            questionId,
            token,
            replyUserId,
            sourceType,
            if (replyUserId != null && replyUserId > 0) 2 else 1
        )
        subscribeNextOnly(
            observable, compositeSubscription,mvpView,
            { booleanRes ->
                if (isActive){
                    if (booleanRes != null && booleanRes.isSuccessful) {
                        // The second argument is always 0 here; replyUserId is passed back
                        // unchanged on both success and failure.
                        mvpView.onCommentQuestionSuccess(token, 0, replyUserId)
                    } else {
                        // A null response also lands here, with a null exception.
                        mvpView.onCommentQuestionFail(booleanRes?.hqException, replyUserId)
                    }
                }
            },
            {
                e ->
                if (isActive){
                    mvpView.onCommentQuestionFail(e, replyUserId)
                }
            }
        )
    }

    override fun onDetach() {
        super.onDetach()
        thumpPresenter.onDetach()
    }

    override fun thumpUp(token: String, messageId: Long, parentCommentId: Long, isYes: Boolean) {
        thumpPresenter.thumpUp(token,messageId,parentCommentId,isYes)
    }

    override fun onAttach(mvpView: V) {
        super.onAttach(mvpView)
        // Gives the like presenter this same view, so like results reach the same screen.
        thumpPresenter.onAttach(mvpView)
    }
}
