/*
 * Fetches a teacher's author record for a school and hands the result or an error to the attached
 * view. The request is tied to compositeSubscription.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter

import com.velrono.data.server.impl.StudyServiceApi
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter

class ArticleAuthorPresenter<V : ArticleAuthorContract.ArticleAuthorView> constructor(jApi: StudyServiceApi) :
    BasePresenter<V>(), ArticleAuthorContract.ArticleAuthorPresenter<V> {
    private val api: StudyServiceApi

    init {
        api = jApi
    }

    override fun requestAuthor(token: String?, userName: String?, school: Long) {
        val ob = api.getTeacherAuthorInfo(token, school)
        ob.subscribeNextOnly(compositeSubscription, mvpView, {
            val info = it.data
            // A record counts as loaded only if the response succeeded, data is present and id is
            // above 0. For example, id 0 goes to onAuthorError with the response's hqException.
            // userName is never sent to the server and is only echoed back to the view.
            if (it.isSuccessful && info != null && info.id > 0) {
                mvpView.onAuthorLoaded(school, userName, info)
            } else {
                mvpView.onAuthorError(school, it.hqException)
            }
        }, {
            mvpView.onAuthorError(school, it)
        })
    }
}
