package com.lorlanex.android.platform.kt

import com.lorlanex.android.platform.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/** The observable subscriptions of presenters, in the form of plain calls. */
object RxExt {

    /** Subscribes on io, delivers on the main thread while the view is active. */
    @JvmStatic
    fun <T> subscribeWithView(
        observable: Observable<T>, compositeSubscription: CompositeDisposable, view: MvpView?,
        onNext: (T) -> Unit, onError: (Throwable) -> Unit
    ) = observable.subscribeNextOnly(compositeSubscription, view, onNext, onError)

    /** The same, with the view's loading shown while the request runs (and on its error when errorLoading). */
    @JvmStatic
    fun <T> subscribeWithLoading(
        observable: Observable<T>, compositeSubscription: CompositeDisposable, view: MvpView?,
        onNext: (T) -> Unit, onError: (Throwable) -> Unit, errorLoading: Boolean
    ) = observable.subscribeWithLoadingFlags(compositeSubscription, view, onNext, onError, true, errorLoading)
}
