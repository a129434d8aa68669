/*
 * Loads self-service entries and hot problems in parallel and delivers both to the view as one
 * HelpCenterData. Each request's error is swapped for a response with null data, so the zip always
 * gets one item from each side. The view therefore receives data whose parts may be null, rather
 * than an error, when a single request fails.
 */
package com.lorlanex.android.tiku.ui.help.helpcenter

import api.HelpCenterApi
import model.HelpCenterData
import com.velrono.data.server.helpcenter.response.HotProblemListRes
import com.velrono.data.server.helpcenter.response.SelfServiceListRes
import com.lorlanex.android.platform.kt.subscribeWithProgress
import com.lorlanex.android.platform.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 帮助中心 Presenter
 */
class HelpCenterPresenter<V : H5UrlContract.View2>(private val helpCenterApi: HelpCenterApi) :
    BasePresenter<V>(), H5UrlContract.Presenter<V> {

    override fun loadData() {
        val serviceSubscriber = helpCenterApi.selfServiceList()
            .onErrorResumeNext(Observable.just(SelfServiceListRes(null)))
            .subscribeOn(Schedulers.io())
        val problemSubscriber = helpCenterApi.hotProblems()
            .onErrorResumeNext(Observable.just(HotProblemListRes(null)))
            .subscribeOn(Schedulers.io())

        // zip waits for both sources and pairs their first items, so the view is updated once,
        // after the slower request.
        val dataSubscriber = Observable.zip<SelfServiceListRes, HotProblemListRes, HelpCenterData>(
            serviceSubscriber,
            problemSubscriber
        ) { serviceListRes, problemListRes ->
            HelpCenterData(serviceListRes.data, problemListRes.data)
        }

        subscribeWithProgress(
            dataSubscriber,
            compositeSubscription,
            mvpView,
            { data ->
                mvpView.showHelpCenterData(data)
            },
            { error ->
                mvpView.showLoadError(error)
            }
        )
    }
}
