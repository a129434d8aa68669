/*
 * Runs one hand-in: shows the loading indicator, subscribes to the getter's submit-then-fetch
 * chain, and on either outcome hides the indicator before passing the answer record or the error
 * to the view.
 */
package com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.submit

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.submit.CSProPaperSubmitGetter

/** Hands in a paper through its submit getter and hands the answer record to the screen. */
class CSProSubmitPaperPresenter(private val submitGetter: CSProPaperSubmitGetter = CSProPaperSubmitGetter()) :
    BasePresenter<CSProSubmitPaperContract.View>(), CSProSubmitPaperContract.Presenter<CSProSubmitPaperContract.View> {

    /**
     * This view uses showLoading and hideLoading, not the showLoadingView pair the paper
     * presenters call. The getter comes from the constructor, so a
     * CSProReviewPaperAndReportSubmitGetter can be passed in instead.
     */
    override fun submitAlPaper(token: String?, params: CSProSubmitPaperContract.SubmitPaperParams) {
        mvpView.showLoading()
        submitGetter.submit(token, params).subscribeNextOnly(compositeSubscription, mvpView, {
            mvpView.hideLoading()
            mvpView.onSubmitCSProPaperSuccess(it)
        }, {
            mvpView.hideLoading()
            mvpView.onSubmitCSProPaperFailed(it)
        })
    }
}
