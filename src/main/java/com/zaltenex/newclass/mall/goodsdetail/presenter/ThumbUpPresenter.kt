/*
 * Sends a like or unlike for a comment and reports the outcome to the view together with the
 * direction and the comment id.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter

import android.text.TextUtils
import com.velrono.data.server.impl.StudyServiceApi
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException

class ThumbUpPresenter<V : ThumbUpContract.ThumbUpView> constructor(jApi: StudyServiceApi) : BasePresenter<V>(), ThumbUpContract.ThumbUpPresenter<V> {
    private val api: StudyServiceApi

    init {
        api = jApi
    }

    override fun thumbUp2(token: String, commentId: Long, up: Boolean) {
        // The boolean is sent as 1 for like and 0 for unlike.
        val ob = api.thumbUpComment(token, commentId, if (up) 1 else 0)
        ob.subscribeNextOnly(compositeSubscription, mvpView, {
            // Both the outer response and the nested data must report success. A successful call
            // whose data is missing or unsuccessful still counts as a failure.
            if (it.isSuccessful && it.data?.isSuccessful == true) {
                mvpView.onThumbUpSuccess(up, commentId)
            } else {
                // A non-empty message in the nested data is preferred over the outer response
                // message.
                if (it.data != null && !TextUtils.isEmpty(it.data.msg)) {
                    mvpView.onThumbUpFailed(up, commentId, ServerException(it.data.msg))
                } else {
                    mvpView.onThumbUpFailed(up, commentId, ServerException(it.message))
                }
            }
        }, {
            mvpView.onThumbUpFailed(up, commentId, it)
        })
    }
}
