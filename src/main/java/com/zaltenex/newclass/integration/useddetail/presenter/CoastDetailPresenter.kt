/*
 * Loads one page of the current user's credit entries for the coast detail list. getData calls the
 * credit API with the user id and the inherited from and rowsCount values. subscribeSimple ties
 * the call to the presenter's composite subscription and view. The two companion helpers then
 * route the outcome back into the inherited list handling or the view's error callback.
 */
package com.zaltenex.newclass.integration.useddetail.presenter

import session.UserSession
import com.velrono.data.server.integration.IntegrationServiceFactory
import com.velrono.data.server.integration.entity.IntegrationCoastInfo
import com.velrono.data.server.integration.response.IntegrationCoastListRes
import com.lorlanex.android.platform.kt.subscribeSimple
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.platform.mvp.MvpListView

class CoastDetailPresenter<V : MvpListView<IntegrationCoastInfo?>?>
    : MvpListPresenter<IntegrationCoastInfo?, V>() {
    override fun getData(isFirstLoad: Boolean, isRefresh: Boolean) {
        IntegrationServiceFactory.getInstance()
            .getCreditApi()
            .getUserCreditList(UserSession.getInstance().getUserId(), from, rowsCount)
            .subscribeSimple(getCompositeSubscription(), mvpView, { it: IntegrationCoastListRes ->
                onCoastListLoaded(this, isRefresh, it)
            }, { it: Throwable -> onCoastListError(this, isRefresh, it) })
    }

    companion object {
        private fun onCoastListLoaded(
            presenter: CoastDetailPresenter<*>,
            isRefresh: Boolean,
            res: IntegrationCoastListRes
        ) {
            // res.data goes through unchanged, and isRefresh tells the base whether this page
            // starts a new list or continues one.
            presenter.handleCallBackWithDataList(res.data, isRefresh)
        }

        private fun onCoastListError(presenter: CoastDetailPresenter<*>, isRefresh: Boolean, it: Throwable) {
            // With no view attached, the error is dropped.
            presenter.mvpView?.onError(isRefresh, it)
        }
    }
}
