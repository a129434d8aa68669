/*
 * Submits the cancellation request. submitVerification calls AccountApi.logOff with the token and
 * SMS code and subscribes through subscribeSafely, binding the subscription to
 * compositeSubscription and the view. A reply with isSuccessful set leads to showCancelSuccess. A
 * reply without it becomes a ServerException carrying the server's message, and a failed request
 * passes its Throwable to showError unchanged.
 */
package com.lorlanex.android.account.cancellation.verify

import com.lorlanex.android.account.repo.AccountApi
import com.lorlanex.android.account.response.LogOffRes
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException
import io.reactivex.Observable

class LogOffPresenterImpl<V : CancellationVerifyContract.CancellationVerifyView>(private val userApi: AccountApi) : BasePresenter<V>(),CancellationVerifyContract.CancellationVerifyPresenter<V> {


    override fun submitVerification(token: String, smsCode: String) {
        val logOffRes: Observable<LogOffRes> = userApi.logOff(token, smsCode)
        logOffRes.subscribeSafely(
            compositeSubscription,
            mvpView,
            next = { onLogOffResult(it) },
            error = { onLogOffError(it) })

    }


    private fun onLogOffResult(res: LogOffRes) {
        if (res.isSuccessful) {
            mvpView.showCancelSuccess()
        } else {
            mvpView.showError(ServerException(res.message))
        }
    }

    private fun onLogOffError(it: Throwable) {
        mvpView.showError(it)
    }

}
