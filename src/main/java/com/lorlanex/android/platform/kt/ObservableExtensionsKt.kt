/*
 * Extension functions that run an Observable's work on the io scheduler and deliver its events on
 * the Android main thread, each adding the resulting Disposable to a caller-held
 * CompositeDisposable so it can be cleared together with others. Most variants drop every callback
 * unless the given MvpView is non-null and active, and several show a loading indicator at
 * subscription and hide it when an item or terminal event arrives. The chain order matters: the
 * first subscribeOn places the source on io, the later subscribeOn(mainThread) makes doOnSubscribe
 * run on the main thread, and observeOn moves delivery back to main.
 */
package com.lorlanex.android.platform.kt

import com.lorlanex.android.platform.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs onSubscribeAction at subscription and routes next, error and completed, each only while
 * view is active; a null view silences all four callbacks.
 */
inline fun <T> Observable<T>.subscribeSafely(
    compositeSubscription: CompositeDisposable,
    view: MvpView?,
    crossinline onSubscribeAction: () -> Unit = {},
    crossinline next: (T) -> Unit,
    crossinline error: (Throwable) -> Unit,
    crossinline completed: () -> Unit = {}
) {
    compositeSubscription.add(
        subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable ->
                if (view?.isActive == true) {
                    onSubscribeAction()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (view?.isActive == true) {
                        next(it)
                    }
                },
                { throwable ->
                    if (view?.isActive == true) {
                        error(throwable)
                    }
                },
                {
                    if (view?.isActive == true) {
                        completed()
                    }
                }
            ))
}

/**
 * When showLoading is true the loading view is shown on subscribe and hidden before each next,
 * error or completed callback; with showLoading false only the view-activity gate remains.
 */
inline fun <T> Observable<T>.subscribeWithLoadingIndicator(
    compositeSubscription: CompositeDisposable,
    view: MvpView?,
    crossinline next: (T) -> Unit,
    crossinline error: (Throwable) -> Unit,
    crossinline completed: () -> Unit = {},
    showLoading: Boolean = true
) {
    compositeSubscription.add(
        subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // view needs no safe call here because the == true check smart-casts it to
                // non-null inside the block.
                if (view?.isActive == true && showLoading) {
                    view.showLoadingView()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Hiding happens on every emitted item, so for a multi-item stream the view is
                    // hidden after the first item and hidden again on each later one.
                    if (view?.isActive == true) {
                        if (showLoading) {
                            view.hideLoadingView()
                        }
                        next(it)
                    }
                },
                { throwable ->
                    if (view?.isActive == true) {
                        if (showLoading) {
                            view.hideLoadingView()
                        }
                        error(throwable)
                    }
                },
                {
                    if (view?.isActive == true) {
                        if (showLoading) {
                            view.hideLoadingView()
                        }
                        completed()
                    }
                }
            ))
}

inline fun <T> Observable<T>.subscribeWithProgress(
    compositeSubscription: CompositeDisposable,
    view: MvpView?,
    crossinline next: (T) -> Unit,
    crossinline error: (Throwable) -> Unit,
    hideLoadingOnError: Boolean = true
) {
    compositeSubscription.add(
        this.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if (view?.isActive == true) {
                    view.showLoading()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (view?.isActive == true) {
                        view.hideLoading()
                        next(it)
                    }
                },
                { throwable ->
                    if (view?.isActive == true) {
                        // With hideLoadingOnError false the indicator stays shown after a failure,
                        // leaving the error callback to decide what to display.
                        if (hideLoadingOnError) {
                            view.hideLoading()
                        }
                        error(throwable)
                    }
                }
            ))
}

/**
 * loadingEnabled governs both showing and hiding, while errorLoadingEnabled only governs the hide
 * on error; for example, true and false shows loading, hides it on items, but leaves it up after
 * an error.
 */
inline fun <T> Observable<T>.subscribeWithLoadingFlags(
    compositeSubscription: CompositeDisposable,
    view: MvpView?,
    crossinline next: (T) -> Unit,
    crossinline error: (Throwable) -> Unit,
    loadingEnabled: Boolean = true,
    errorLoadingEnabled: Boolean = true
) {
    compositeSubscription.add(
        this.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if (view?.isActive == true && loadingEnabled) {
                    view.showLoading()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (view?.isActive == true) {
                        if (loadingEnabled) {
                            view.hideLoading()
                        }
                        next(it)
                    }
                },
                { throwable ->
                    if (view?.isActive == true) {
                        if (loadingEnabled && errorLoadingEnabled) {
                            view.hideLoading()
                        }
                        error(throwable)
                    }
                }
            ))
}

/**
 * With no loading indicator and no doOnSubscribe, a single subscribeOn(io) is enough; completion
 * is not handled.
 */
inline fun <T> Observable<T>.subscribeNextOnly(
    compositeSubscription: CompositeDisposable,
    view: MvpView?,
    crossinline onNext: (T) -> Unit,
    crossinline onError: (Throwable) -> Unit
) {
    compositeSubscription.add(
        this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (view?.isActive == true) {
                        onNext(it)
                    }
                },
                { throwable ->
                    if (view?.isActive == true) {
                        onError(throwable)
                    }
                }
            ))
}

/**
 * There is no view gate and no CompositeDisposable, so onNext and onError are invoked regardless
 * of any view state.
 */
inline fun <T> Observable<T>.subscribeSimple(
    crossinline onNext: (T) -> Unit,
    crossinline onError: (Throwable) -> Unit
) {
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                onNext(it)
            },
            { throwable ->
                onError(throwable)
            }
        )
}

/**
 * hideLoading only affects the next path, because the error path hides the loading view whatever
 * the flag says.
 */
inline fun <T> Observable<T>.subscribeWithLoadingView(
    compositeSubscription: CompositeDisposable,
    view: MvpView?,
    crossinline next: (T) -> Unit,
    crossinline error: (Throwable) -> Unit,
    hideLoading: Boolean = true
) {
    compositeSubscription.add(
        this.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if (view?.isActive == true) {
                    view.showLoadingView()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (view?.isActive == true) {
                        if (hideLoading) {
                            view.hideLoadingView()
                        }
                        next(it)
                    }
                },
                { throwable ->
                    if (view?.isActive == true) {
                        // Hidden unconditionally, independent of hideLoading.
                        view.hideLoadingView()
                        error(throwable)
                    }
                }
            ))
}
