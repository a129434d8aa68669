/*
 * Drives the paper screen: shows the loading view, subscribes to the content getter's Observable
 * of a (paper, questions) pair, and on either outcome hides the loading view before reporting to
 * the view.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content.CSProPaperContentGetter

/** Loads a paper's content through its getter (plain, review or chapter-consolidate paper). */
class CSProPaperGetPresenter(private val contentGetter: CSProPaperContentGetter = CSProPaperContentGetter()) :
    BasePresenter<CSProPaperGetContract.View>(), CSProPaperGetContract.Presenter<CSProPaperGetContract.View> {

    override fun getPaperContent(token: String?, params: CSProPaperGetContract.PaperRequestParams) {
        mvpView.showLoadingView()
        // The pair's first is passed on as the PaperContentRes and its second as the
        // HomeworkListRes, in that order.
        contentGetter.getPaperContent(token, params).subscribeNextOnly(compositeSubscription, mvpView, {
            mvpView.hideLoadingView()
            mvpView.onGetPaperContentSuccess(it.first, it.second)
        }, {
            // The failure path also hides the loading view first, so on both paths the screen does
            // not stay loading.
            mvpView.hideLoadingView()
            mvpView.onGetPaperContentFailed(it)
        })
    }
}
