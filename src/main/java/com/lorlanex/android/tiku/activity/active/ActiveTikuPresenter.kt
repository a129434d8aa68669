/*
 * Reports to ActiveTikuContract views whether content is still locked. verifyPassport wraps a
 * locally computed Boolean in an Observable and runs it through subscribeWithLoading with the
 * presenter's compositeSubscription and mvpView. The value then goes to the view's onUnlockResult,
 * or onUnlockFailed on error. Each callback carries the caller's showToast flag through unchanged.
 */
package com.lorlanex.android.tiku.activity.active

import com.lorlanex.android.platform.kt.subscribeWithLoading
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.IRetrofitKjApi
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

open class ActiveTikuPresenter<V: ActiveTikuContract.View2>(private val kjApi: IRetrofitKjApi): BasePresenter<V>(), ActiveTikuContract.Presenter<V> {
    /**
     * result is the value of needToActive, which the view reads as locked.
     */
    private fun onPassportResult(showToast: Boolean, result: Boolean) {
        val view: ActiveTikuContract.View2 = mvpView
        view.onUnlockResult(result, showToast)
    }

    private fun onPassportError(showToast: Boolean, e: Throwable) {
        (mvpView as ActiveTikuContract.View2).onUnlockFailed(e, showToast);
    }

    /**
     * No request is made. The value from ChapterExerciseActiveController.needToActive() is emitted
     * once, then the stream completes.
     */
    private fun subscribeEmpty(subscriber: ObservableEmitter<Boolean>) {
        // Runs on subscription, so every verifyPassport call reads the current value again.
        subscriber.onNext(ChapterExerciseActiveController.needToActive())
        subscriber.onComplete()
    }

    override fun verifyPassport(showToast: Boolean, passport: String) {
        // Neither kjApi nor passport is read on this path, and the emitted value comes from the
        // controller.
        val observable: Observable<Boolean> = Observable.create {  emitter: ObservableEmitter<Boolean> ->
            subscribeEmpty(emitter)
        }
        observable.subscribeWithLoading(compositeSubscription, mvpView,
            {res: Boolean? -> onPassportResult(showToast, res!!) },
            {t: Throwable -> onPassportError(showToast, t)})
    }
}
