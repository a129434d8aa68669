/*
 * Wraps two help-center API calls for a solution screen: loading a solution's detail and
 * submitting feedback on it. Each call goes to a platform subscribe helper together with the
 * presenter's compositeSubscription and the attached view, and that helper delivers either a
 * response or a Throwable. A response whose isSuccessful is false becomes a ServerException built
 * from res.message. The view therefore gets one error callback for both server-side rejections and
 * thrown errors.
 */
package com.lorlanex.android.tiku.ui.help.solution

import api.HelpCenterApi
import errors.ServerException
import com.velrono.data.server.helpcenter.response.HotProblemDetailRes
import com.velrono.data.server.response.BooleanRes
import com.lorlanex.android.platform.kt.subscribeSubmit
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter

class HelpCenterSolutionPresenter<V : SolutionContract.View2>(private val helpCenterApi: HelpCenterApi) : BasePresenter<V>(), SolutionContract.Presenter<V> {


    /**
     * Sends keyId and id unchanged to submitFeedback; the activity passes 1 for its useful button
     * and 0 for its useless button.
     */
    override fun submitFeedback(keyId: Int, id: Int) {
        subscribeSubmit(
            helpCenterApi.submitFeedback(keyId, id),
            compositeSubscription,
            mvpView,
            { res: BooleanRes ->
                if (res.isSuccessful) {
                    mvpView.onSubmitSuccess()
                } else {
                    mvpView.onSubmitError(ServerException(res.message))
                }
            },
            { e: Throwable ->
                mvpView.onSubmitError(e)
            }
        )

    }

    /**
     * Uses the loading-view variant of the subscribe helper, so the view's loading state takes
     * part in this request, unlike in submitFeedback.
     */
    override fun loadSolution(id: Int) {
        subscribeWithLoadingView(
            helpCenterApi.getSolutionDetail(id),
            compositeSubscription,
            mvpView,
            { res: HotProblemDetailRes ->
                if (res.isSuccessful) {
                    mvpView.showSolution(res.data)
                } else {
                    mvpView.onLoadError(ServerException(res.message))
                }
            },
            {
                e: Throwable ->
                mvpView.onLoadError(e)
            }
        )
    }
}
