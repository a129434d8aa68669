/*
 * Requests the cancellation verification code. sendVerifyCode calls
 * CancellationApi.sendLogOffVerifyCode with the token and subscribes through subscribeSafely on
 * compositeSubscription and the view. A successful BooleanRes triggers showSuccess. An
 * unsuccessful one becomes a ServerException built from messageWithoutCode, and request failures
 * go to showError as they are.
 */
package com.lorlanex.android.account.cancellation.verify

import api.CancellationApi
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.repository.base.BooleanRes
import errors.ServerException
import io.reactivex.Observable

class SendCodePresenterImpl<V : AccountVerifyContract.AccountVerifyView>(private val iApi: CancellationApi) :
    BasePresenter<V>(), AccountVerifyContract.AccountVerifyPresenter<V> {

    override fun sendVerifyCode(token: String) {
        val booleanRes: Observable<BooleanRes> = iApi.sendLogOffVerifyCode(token)
        booleanRes.subscribeSafely(
            compositeSubscription,
            mvpView,
            next = { onSendCodeResult(it) },
            error = { onSendCodeError(it) })
    }

    private fun onSendCodeResult(result: BooleanRes) {
        if (result.isSuccessful) {
            mvpView.showSuccess()
        } else {
            mvpView.showError(ServerException(result.messageWithoutCode))
        }
    }

    private fun onSendCodeError(throwable: Throwable) {
        mvpView.showError(throwable)
    }

}
