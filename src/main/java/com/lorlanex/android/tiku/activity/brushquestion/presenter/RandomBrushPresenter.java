/*
 * Fetches a random set of questions in one request and passes the homework to the view, with no PK
 * answer info. The loading view appears on subscribe and is hidden before either the loaded or the
 * error callback, and the view is called only while isActive() is true.
 */
package com.lorlanex.android.tiku.activity.brushquestion.presenter;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.homework.HomeInfoRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.yy.android.educommon.log.Logger;
import com.lorlanex.android.platform.mvp.BasePresenter;
import errors.ServerException;

public class RandomBrushPresenter<V extends RandomBrushContract.View2> extends BasePresenter<V>
        implements RandomBrushContract<V> {

    //显示进度条
    private void showLoadingOnSubscribe(Disposable c) throws Exception {
        // Called from doOnSubscribe, which runs on the main thread because of the later
        // subscribeOn(mainThread).
        if (isActive()) {
            ((RandomBrushContract.View2) getMvpView()).showLoadingView();
        }
    }

    @Override
    public void getBrushQuestionData(String bookId, int type, long size, String appTypeId, int pkFlag) {
        // Unlike the PK presenter, network errors are not replaced with an empty reply, so they
        // reach onError. The request subscribes on an io thread, and results are observed on the
        // main thread.
        getCompositeSubscription().add(ApiFactory.getInstance().getJApi()
                .buildRandomBrush(bookId, type, size, appTypeId, pkFlag)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(c -> {
                    showLoadingOnSubscribe(c);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HomeInfoRes>() {

                    @Override
                    public void onNext(HomeInfoRes res) {
                        if (isActive()) {
                            ((RandomBrushContract.View2) getMvpView()).hideLoadingView();
                            // A reply that arrives but reports failure becomes a ServerException
                            // carrying the server's message; on success, answer info is passed as
                            // null.
                            if (res.isSuccessful()) {
                                ((RandomBrushContract.View2) getMvpView()).onBrushQuestionLoaded(res.data, null);
                            } else {
                                ((RandomBrushContract.View2) getMvpView()).onLoadError(new ServerException(res.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Logged even when the view is gone, before the inactive check.
                        Logger.e(this, "getBrushQuestionData failed", throwable);
                        if (isActive()) {
                            ((RandomBrushContract.View2) getMvpView()).hideLoadingView();
                            ((RandomBrushContract.View2) getMvpView()).onLoadError(throwable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

}
