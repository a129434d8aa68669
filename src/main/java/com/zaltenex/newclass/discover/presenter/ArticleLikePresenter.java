/*
 * Sends like and unlike requests for a target to the discover API with the current session token,
 * and reports the outcome through the ErrorView given to the constructor. Each request's
 * disposable goes into the view's container, so disposing that container drops pending callbacks.
 * onAttach on subscribe and onDetach on completion or error bracket each request. A successful
 * response calls showDuration for a like or showTime for an unlike; rejections and errors go to
 * showFailure or showLoadError respectively.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.DiscoverApiFactory;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import app.mvp.contract.ErrorView;
import errors.ServerException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * 点赞
 */
public class ArticleLikePresenter implements ArticleLikeContract {
    private ErrorView view;

    public ArticleLikePresenter(ErrorView view) {
        this.view = view;
    }

    @Override
    public void like(String linkType, final long targetId) {
        // Without a view or its container there is nowhere to register the request, so nothing is
        // sent.
        if (view == null || view.getDisposables() == null) {
            return;
        }
        // The first subscribeOn puts the network call on the io scheduler; the later subscribeOn
        // to the main thread makes the doOnSubscribe callback, and so view.onAttach, run on the
        // main thread.
        view.getDisposables().add(DiscoverApiFactory.getInstance().getDiscoverApi().like(UserSession.getInstance().getToken(), linkType, targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.onAttach();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        // A response that arrives but reports failure is turned into a
                        // ServerException carrying the server message.
                        if (baseRes == null || !baseRes.isSuccessful()) {
                            view.showFailure(new ServerException(baseRes.getMessage()));
                        } else {
                            // 点赞后回调view层
                            view.showDuration(targetId);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onDetach();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onDetach comes before showFailure so the view leaves its attached state
                        // before showing the error; successful requests reach onDetach through
                        // onComplete instead.
                        view.onDetach();
                        view.showFailure(e);
                        Logger.error("", e);
                    }
                }));
    }

    @Override
    public void unlike(String linkType, final long targetId) {
        // Mirrors like, but failures go to showLoadError and success goes to showTime.
        if (view == null || view.getDisposables() == null) {
            return;
        }
        view.getDisposables().add(DiscoverApiFactory.getInstance().getDiscoverApi().unlike(UserSession.getInstance().getToken(), linkType, targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.onAttach();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        if (baseRes == null || !baseRes.isSuccessful()) {
                            view.showLoadError(new ServerException(baseRes.getMessage()));
                        } else {
                            // 取消点赞后回调view层
                            view.showTime(targetId);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onDetach();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDetach();
                        view.showLoadError(e);
                        Logger.error("", e);
                    }
                }));
    }
}
