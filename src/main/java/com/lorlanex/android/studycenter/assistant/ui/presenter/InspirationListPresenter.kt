/*
 * Loads one page of inspirations through AssistantApi and reports the outcome to the view. The
 * request is subscribed through the shared compositeSubscription. A successful response passes its
 * data unchanged to onInspirationsLoaded. A response that is not successful and a thrown error
 * both end in onInspirationError.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter

import com.lorlanex.android.platform.kt.subscribeResult
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.repo.AssistantApi

/**
 * 灵感列表的Presenter实现
 */
class InspirationListPresenter<V : InspirationContract.View2>(private val api: AssistantApi) : BasePresenter<V>(),
    InspirationContract.Presenter<V> {

    override fun loadInspirations(keyword: String?, page: Long, pageSize: Long, showLocation: String?, pageSourceInfo: String?) {
        val observable = api.getInspirationList(keyword, page, pageSize, showLocation, pageSourceInfo)
        observable.subscribeResult(compositeSubscription, mvpView, { res ->
            handleInspirationResult(res)
        }, { throwable ->
            handleInspirationError(throwable)
        })
    }

    private fun handleInspirationResult(res: InspirationRes) {
        if (res.isSuccessful()) {
            // The view type only guarantees View2, so the view must also implement Callback2 or
            // this cast throws ClassCastException.
            val callback = mvpView as InspirationContract.Callback2
            callback.onInspirationsLoaded(res.data)
        } else {
            val callback = mvpView as InspirationContract.Callback2
            callback.onInspirationError(res.hqException)
        }
    }

    private fun handleInspirationError(throwable: Throwable) {
        val callback = mvpView as InspirationContract.Callback2
        callback.onInspirationError(throwable)
    }
}
