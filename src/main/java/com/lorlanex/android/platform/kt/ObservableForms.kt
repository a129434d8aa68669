/*
 * Gives presenters more call forms for the subscribe helpers of ObservableExtensionsKt: plain
 * functions that take the observable first, and extensions under extra names. Each form passes its
 * arguments on unchanged and returns what the helper returns, because every body is a single
 * expression. Most forms end in subscribeNextOnly. subscribeWithLoadingView,
 * subscribeWithLoadingIndicator and subscribeWithProgress keep their own helpers, and
 * subscribeSimple without disposables goes to a two-argument helper.
 */
package com.lorlanex.android.platform.kt

import com.lorlanex.android.platform.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/*
 * The other forms the presenters call the subscribe helpers of ObservableExtensionsKt in: with the
 * observable as first argument, and under the names below. Each one runs the helper named in it.
 */

fun <T> subscribeNextOnly(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                          onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Same JVM signature as the extension subscribeNext below, which is why that extension carries a
 * different JvmName. From Java this one stays subscribeNext and the extension is subscribeNextOn.
 */
fun <T> subscribeNext(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                      onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * The callbacks are passed through unwrapped, so onNext and onError are exactly the presenter's
 * lambdas.
 */
fun <T> subscribeRequest(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                         onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * onSuccess is handed on as the onNext argument, so it may run for each item, not just once.
 */
fun <T> subscribeSafely(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                        onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeNextOnly(compositeSubscription, mvpView, onSuccess, onError)

/**
 * No disposables or view are taken, so the subscription is not added to a presenter's
 * CompositeDisposable and is not tied to a view.
 */
fun <T> subscribeSimple(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeSimple(onNext, onError)

/** subscribeSimple with the presenter's disposables and view: as subscribeNextOnly. */
fun <T> Observable<T>.subscribeSimple(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                      onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Goes to subscribeWithLoadingView, not subscribeNextOnly; what loading it shows is decided there.
 */
fun <T> subscribeWithLoadingView(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                 onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeWithLoadingView(compositeSubscription, mvpView, onNext, onError)

/**
 * subscribeSubmit below ends in the same helper as this form.
 */
fun <T> subscribeWithLoadingIndicator(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                      onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeWithLoadingIndicator(compositeSubscription, mvpView, onNext, onError)

/** A submit: the loading indicator while it runs. */
fun <T> subscribeSubmit(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                        onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeWithLoadingIndicator(compositeSubscription, mvpView, onNext, onError)

/**
 * subscribeWithLoading below ends here too.
 */
fun <T> subscribeWithProgress(observable: Observable<T>, compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                              onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    observable.subscribeWithProgress(compositeSubscription, mvpView, onNext, onError)

/** subscribeNextOnly: no loading shown, callbacks only while the view is active. */
@JvmName("subscribeNextOn")
fun <T> Observable<T>.subscribeNext(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                    onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Because a CompositeDisposable comes first, Kotlin picks this extension rather than Observable's
 * own subscribe overloads, which take Consumers or an Observer.
 */
fun <T> Observable<T>.subscribe(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * As an extension, Kotlin calls it on the observable, as in request.subscribeToView(...). From
 * Java it is a static of ObservableFormsKt that takes the observable first.
 */
fun <T> Observable<T>.subscribeToView(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                      onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * mvpView may be null; it is passed on as it is, and subscribeNextOnly decides what a missing view
 * means.
 */
fun <T> Observable<T>.subscribeWithView(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                        onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Another name for the same call; changing subscribeNextOnly changes every form in this file that
 * ends in it.
 */
fun <T> Observable<T>.subscribeForView(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                       onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Same arguments, in the same order, as subscribeNextOnly.
 */
fun <T> Observable<T>.subscribeWithMvpView(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                           onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * The callbacks are not wrapped here, so any guard on the view's state comes from
 * subscribeNextOnly.
 */
fun <T> Observable<T>.subscribeWithCallbacks(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                             onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Forwards unchanged to subscribeNextOnly.
 */
fun <T> Observable<T>.subscribeWithViewCallbacks(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                                 onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * The result is whatever subscribeNextOnly returns, with its type inferred from that call.
 */
fun <T> Observable<T>.subscribeWithResult(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                          onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Same as subscribeWithResult: both go straight to subscribeNextOnly.
 */
fun <T> Observable<T>.subscribeResult(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                      onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Forwards unchanged to subscribeNextOnly.
 */
fun <T> Observable<T>.subscribeResultToView(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                            onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * No response type is checked here; T passes through as it is.
 */
fun <T> Observable<T>.subscribeResponse(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                        onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * No extra error handling is added; onError gets what subscribeNextOnly hands it.
 */
fun <T> Observable<T>.subscribeResSafely(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                         onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Forwards unchanged to subscribeNextOnly.
 */
fun <T> Observable<T>.subscribeBaseRes(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                       onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Nothing runs before subscribing; the work starts inside subscribeNextOnly.
 */
fun <T> Observable<T>.callOnSubscribe(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                      onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Same body as callOnSubscribe.
 */
fun <T> Observable<T>.callOnSubscribeBasic(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                           onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Forwards unchanged to subscribeNextOnly.
 */
fun <T> Observable<T>.callSubscribe(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                    onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Shows no loading; use subscribeWithLoading or subscribeSubmit for that.
 */
fun <T> Observable<T>.launchRequest(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                    onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/**
 * Same as launchRequest.
 */
fun <T> Observable<T>.runRequest(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                 onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeNextOnly(compositeSubscription, mvpView, onNext, onError)

/** subscribeWithProgress: the view's loading shown while the request runs. */
fun <T> Observable<T>.subscribeWithLoading(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                           onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeWithProgress(compositeSubscription, mvpView, onNext, onError)

/** subscribeWithLoadingIndicator: the view's loading view shown while the request runs. */
fun <T> Observable<T>.completeWithLoadingIndicator(compositeSubscription: CompositeDisposable, mvpView: MvpView?,
                                                   onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribeWithLoadingIndicator(compositeSubscription, mvpView, onNext, onError)
