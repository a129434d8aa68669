/*
 * Loads pages of the current user's credit log for the exchange list through the integration API,
 * passing the user id, a fixed argument 2, and the inherited pageNo and pageSize. Companion
 * helpers route success into the inherited list handling and failure into the view's error
 * callback. The class is open, so subclasses can reuse the same loading path.
 */
package com.zaltenex.newclass.integration.useddetail.presenter

import session.UserSession
import com.velrono.data.server.integration.IntegrationServiceFactory
import com.velrono.data.server.integration.entity.IntegrationExchangeDetailInfo
import com.velrono.data.server.integration.response.IntegrationExchangeDetailListRes
import com.lorlanex.android.platform.kt.subscribeSimple
import com.lorlanex.android.platform.mvp.MvpListPresenter
import com.lorlanex.android.platform.mvp.MvpListView

open class ExchangeDetailPresenter<V : MvpListView<IntegrationExchangeDetailInfo?>?> : MvpListPresenter<IntegrationExchangeDetailInfo?, V>() {
    override fun getData(isFirstLoad: Boolean, isRefresh: Boolean) {
        IntegrationServiceFactory.getInstance()
            .getIntegrationApi()
            .getUserCreditLog(UserSession.getInstance().getUserId(), 2, pageNo, pageSize)
            .subscribeSimple(getCompositeSubscription(), mvpView, { it: IntegrationExchangeDetailListRes ->
                onListLoaded(this, isRefresh, it)
            }, { it: Throwable -> onListError(this, isRefresh, it) })
    }

    companion object {
        private fun onListLoaded(
            presenter: ExchangeDetailPresenter<*>,
            isRefresh: Boolean,
            it: IntegrationExchangeDetailListRes
        ) {
            // The rows sit one level down in data.list; if data is null, null is passed on as the
            // list.
            presenter.handleCallBackWithDataList(it.data?.list, isRefresh)
        }

        private fun onListError(
            presenter: ExchangeDetailPresenter<*>,
            isRefresh: Boolean,
            it: Throwable
        ) {
            presenter.mvpView?.onError(isRefresh, it)
        }
    }
}
