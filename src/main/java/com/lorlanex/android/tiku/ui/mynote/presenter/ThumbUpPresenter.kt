/*
 * Sends a thumb-up or cancel request for one comment through JApi.thumbCancelComment and reports
 * the outcome to the attached view. It always passes isThumpUp and commentId back so the view can
 * update the right row.
 */
package com.lorlanex.android.tiku.ui.mynote.presenter

import errors.ServerException
import android.text.TextUtils
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi

class ThumbUpPresenter<V: ThumbUpContract.ThumbUpView>(private val api: JApi) :
        BasePresenter<V>(),ThumbUpContract.ThumbUpPresenter<V> {
    /**
     * 点赞
     *
     * @param passport   口令
     * @param commentId  评论id
     * @param articleId  文章id
     * @param isThumpUp  是否点赞
     */
    override fun thumpUp(passport: String, commentId: Long, articleId: Long, isThumpUp: Boolean) {
        // The flag becomes the last argument: true sends 0 and false sends 1.
        val observable = api.thumbCancelComment(passport, commentId, articleId, if (isThumpUp) 0 else 1)
        // Success needs both the response and its data to succeed. On failure, a non-empty message
        // in the data is used before the response's own message, and stream errors go straight to
        // onThumbUpFailed.
        subscribeWithLoadingView(observable
                , compositeSubscription
                , mvpView
                , { thumbUpResBaseRes ->
                    if (thumbUpResBaseRes.isSuccessful && null != thumbUpResBaseRes.data && thumbUpResBaseRes.data!!.isSuccessful) {
                        mvpView!!.onThumbUpSuccess(isThumpUp, commentId)
                    } else if (null != thumbUpResBaseRes.data && !TextUtils.isEmpty(thumbUpResBaseRes.data!!.msg)) {
                        mvpView!!.onThumbUpFailed(isThumpUp, commentId, ServerException(thumbUpResBaseRes.data!!.msg))
                    } else {
                        mvpView!!.onThumbUpFailed(isThumpUp, commentId, ServerException(thumbUpResBaseRes.message))
                    }
                }
                , { mvpView!!.onThumbUpFailed(isThumpUp, commentId, it)})
    }
}
