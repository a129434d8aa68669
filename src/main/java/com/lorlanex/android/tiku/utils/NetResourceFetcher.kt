/*
 * Extension functions that run an Observable on the IO scheduler, deliver results on the Android
 * main thread and route them to success or error callbacks. Variants taking a CompositeDisposable
 * add the subscription to it, so disposing that container cancels the request. The two public
 * view-aware variants show a loading UI when subscribed and hide it before calling back. Every
 * view-aware variant calls back only while the MvpView is non-null and active.
 */
package com.lorlanex.android.tiku.utils

import com.lorlanex.android.platform.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 功能: 网络请求结果处理扩展
 */
/**
 *
 * @receiver 请求返回
 * @param compositeSubscription RXJAVA
 * @param mvpView UI解耦对象
 * @param next  请求成功回调
 * @param error 失败回调
 */
@Deprecated(message = "废弃")
fun <T : Any> Observable<T>.toSubscribe(
    compositeSubscription: CompositeDisposable,
    mvpView: MvpView?,
    next: ((t: T) -> Unit),
    error: (Throwable) -> Unit
) {
    val ioObservable = subscribeOn(Schedulers.io())
    // The later subscribeOn(main) makes the subscription, and so the showLoading in doOnSubscribe,
    // run on the main thread, while the earlier subscribeOn(io) still moves the source's work onto
    // IO.
    val mainThreadObservable = ioObservable
        .doOnSubscribe {
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    mvpView.showLoading()
                }
            }
        }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
    compositeSubscription.add(mainThreadObservable
        .subscribe({
            // With a null or inactive view the result is dropped and the loading indicator is left
            // showing.
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    mvpView.hideLoading()
                    next.invoke(it)
                }
            }
        }, {
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    mvpView.hideLoading()
                    error.invoke(it)
                }
            }
        })
    )
}

/**
 *
 * @receiver 请求返回
 * @param compositeSubscription RXJAVA
 * @param mvpView UI解耦对象
 * @param next  请求成功回调
 * @param error 失败回调
 */
@Deprecated(message = "废弃")
fun <T : Any> Observable<T>.toSubscribeWithLoadingView(
    compositeSubscription: CompositeDisposable,
    mvpView: MvpView?,
    next: ((t: T) -> Unit),
    error: (Throwable) -> Unit
) {
    val ioObservable = subscribeOn(Schedulers.io())
    // Same threading as toSubscribe, but drives the full loading view through showLoadingView and
    // hideLoadingView instead of the loading indicator.
    val mainThreadObservable = ioObservable
        .doOnSubscribe {
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    mvpView.showLoadingView()
                }
            }
        }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
    compositeSubscription.add(mainThreadObservable
        .subscribe({
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    mvpView.hideLoadingView()
                    next.invoke(it)
                }
            }
        }, {
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    mvpView.hideLoadingView()
                    error.invoke(it)
                }
            }
        })
    )
}

/**
 *
 * @receiver 请求返回
 * @param b RXJAVA
 * @param mvpView UI解耦对象
 * @param next  请求成功回调
 * @param error 失败回调
 */
@Deprecated(message = "废弃")
private fun <T : Any> Observable<T>.toSubscribeWithoutLoading(
    b: CompositeDisposable,
    mvpView: MvpView?,
    next: ((t: T) -> Unit),
    error: (Throwable) -> Unit
) {
    // No loading UI here; the view-active check is the only filter on callbacks.
    val mainThreadObservable = this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    b.add(mainThreadObservable
        .subscribe({
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    next.invoke(it)
                }
            }
        }, {
            if (mvpView != null) {
                if (mvpView.isActive()) {
                    error.invoke(it)
                }
            }
        })
    )
}

/**
 *
 * @receiver 请求返回
 * @param next  请求成功回调
 * @param error 失败回调
 */
@Deprecated(message = "废弃")
fun <T : Any> Observable<T>.toSubscribe(
    next: (t: T) -> Unit, error: (Throwable) -> Unit
) {
    // Plain threading wrapper: callbacks always run, with no view check, and the subscription is
    // not added to any container.
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ next.invoke(it) }, {
            error.invoke(it)
        })
}
