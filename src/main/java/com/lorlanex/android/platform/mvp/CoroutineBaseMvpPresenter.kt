/*
 * Base presenter that keeps the attached view and runs network calls in a main-thread coroutine
 * scope, showing and hiding a loading indicator while each call runs. onAttach stores the view,
 * both request helpers launch into the shared scope and pass results through netFlow, and onDetach
 * clears the view and cancels the scope. The two helpers differ only in which loading indicator
 * they toggle.
 */
package com.lorlanex.android.platform.mvp

import com.lorlanex.android.platform.server.response.NetworkResponse
import com.lorlanex.android.platform.server.response.netFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class CoroutineBaseMvpPresenter<V : MvpView> : MvpPresenter2<V> {

    var view: V? = null
    fun isViewAttached(): Boolean {
        return view != null && view!!.isActive
    }

    val scope: CoroutineScope = MainScope()

    fun <T> netRequestWithPageLoading(
        netRequest: suspend () -> NetworkResponse<T>,
        onSuccess: ((T) -> Unit),
        onFailure: (Throwable) -> Unit
    ) {
        scope.launch {
            // The last lambda gets true when the full-page loading view should appear and false
            // when it should go away.
            netFlow(netRequest, { onSuccess(it as T) }, onFailure) {
                if (it) {
                    view?.showLoadingView()
                } else {
                    view?.hideLoadingView()
                }
            }
        }
    }

    fun <T> netRequestWithWaitLoading(
        netRequest: suspend () -> NetworkResponse<T>,
        onSuccess: ((T) -> Unit),
        onFailure: (Throwable) -> Unit
    ) {
        scope.launch {
            netFlow(netRequest, { onSuccess(it as T) }, onFailure) {
                if (it) {
                    view?.showLoading()
                } else {
                    view?.hideLoading()
                }
            }
        }
    }

    override fun onAttach(mvpView: V) {
        view = mvpView

    }

    override fun onDetach() {
        view = null
        // This cancels every coroutine the request helpers launched, and a later onAttach does not
        // create a new scope.
        scope.cancel()
    }
}
