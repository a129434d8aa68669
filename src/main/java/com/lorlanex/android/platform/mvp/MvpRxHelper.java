/*
 * Subscribes an Observable on the io scheduler, delivers results on the main thread and adds the
 * subscription to the caller's CompositeDisposable, so disposal belongs to whoever owns that
 * composite. The private wrappers run the caller's success or error consumer only while the view
 * is non-null and active. subscribeWithLoading also shows the view's loading on subscribe and
 * hides it just before a consumer runs, while subscribeWithoutLoading leaves loading untouched.
 */
package com.lorlanex.android.platform.mvp;

import app.rx.functions.ThrowingConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class MvpRxHelper {

    private static void showLoadingAction(MvpView mvpView, Disposable disposable) throws Exception {
        if (mvpView != null && mvpView.isActive()) {
            mvpView.showLoading();
        }
    }

    /**
     * hideLoading is skipped together with the consumer when onSuccess is null or the view is gone
     * or inactive, so loading then stays visible.
     */
    private static <T> void onSuccessHideLoading(MvpView mvpView, ThrowingConsumer<T> onSuccess, T result) throws Exception {
        if (mvpView != null && mvpView.isActive()
                && onSuccess != null) {
            mvpView.hideLoading();
            onSuccess.accept(result);
        }
    }

    private static void onErrorHideLoading(MvpView mvpView, ThrowingConsumer<Throwable> onError, Throwable error) throws Exception {
        if (mvpView != null && mvpView.isActive()
                && onError != null) {
            mvpView.hideLoading();
            onError.accept(error);
        }
    }

    private static <T> void onSuccessKeepLoading(MvpView mvpView, ThrowingConsumer<T> onSuccess, T result) throws Exception {
        if (mvpView != null && mvpView.isActive()
                && onSuccess != null) {
            onSuccess.accept(result);
        }
    }

    private static void onErrorKeepLoading(MvpView mvpView, ThrowingConsumer<Throwable> onError, Throwable error) throws Exception {
        if (mvpView != null && mvpView.isActive()
                && onError != null) {
            onError.accept(error);
        }
    }

    /**
     * 在io线程订阅，订阅时显示loading，结果返回时隐藏loading，回调在主线程执行
     *
     * @param <T>
     */
    public static <T> void subscribeWithLoading(Observable<T> o,
                                                CompositeDisposable disposables,
                                                MvpView mvpView,
                                                ThrowingConsumer<T> onSuccess,
                                                ThrowingConsumer<Throwable> onError) {
        // doOnSubscribe sits above subscribeOn(io) in the subscription path, so showLoading runs
        // on the thread that calls this method; an exception thrown by onSuccess is routed by
        // RxJava to the error lambda.
        disposables.add(o
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> MvpRxHelper.showLoadingAction(mvpView, disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> MvpRxHelper.onSuccessHideLoading(mvpView, onSuccess, result),
                        error -> MvpRxHelper.onErrorHideLoading(mvpView, onError, error)));
    }

    /**
     * 在io线程订阅，不处理loading，回调在主线程执行
     *
     * @param <T>
     */
    public static <T> void subscribeWithoutLoading(Observable<T> o,
                                                   CompositeDisposable disposables,
                                                   MvpView mvpView,
                                                   ThrowingConsumer<T> onSuccess,
                                                   ThrowingConsumer<Throwable> onError) {
        // Without loading calls the consumers are still gated on the view being non-null and
        // active, so a result arriving after the view goes inactive is dropped.
        disposables.add(o
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> MvpRxHelper.onSuccessKeepLoading(mvpView, onSuccess, result),
                        error -> MvpRxHelper.onErrorKeepLoading(mvpView, onError, error)));
    }

}
