/*
 * Reports a share to the integration service and passes the credit value from the reply back to
 * the view. notifyShareCredit either fails at once when the token is empty or sends
 * uploadMemSubscribeShare, showing loading when the request is subscribed and hiding it on the
 * single result or on error. Every outcome is handed back with the caller's contentId, so the view
 * can tell which item a result belongs to.
 */
package com.velrono.data.server.integration.share;

import app.rx.functions.ThrowingConsumer;

import errors.ServerException;

import android.text.TextUtils;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class NotifyShareCreditPresenter extends BasePresenter<NotifyShareCreditContract.INotifyShareCreditMvpView> implements NotifyShareCreditContract.INotifyShareCreditMvpPresenter {
    @Override
    public void notifyShareCredit(String token, int pkgId, int type, int from, long contentId) {
        // An empty or null token fails immediately with a RuntimeException, with no request and no
        // showLoading, so there is no loading indicator to hide.
        if (TextUtils.isEmpty(token)) {
            getMvpView().onNotifyShareCreditFailed(new RuntimeException("暂未登录"), contentId);
        } else {
            // The request runs on the io scheduler because that subscribeOn sits nearest the
            // source; the later subscribeOn(mainThread) only moves the doOnSubscribe callback, so
            // showLoading runs on the main thread, and observeOn delivers results there too.
            getCompositeSubscription().add(
                    IntegrationServiceFactory.getInstance().getIntegrationApi().uploadMemSubscribeShare(token, pkgId, type, from, contentId)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    if (isActive()) {
                                        getMvpView().showLoading();
                                    }
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<ShareCrediteRes>() {
                                @Override
                                public void onError(Throwable throwable) {
                                    // Errors are logged even when the view is no longer active;
                                    // the view hears of them only while isActive() holds.
                                    Logger.e(this, "notifyShareCredit failed", throwable);
                                    if (isActive()) {
                                        getMvpView().hideLoading();
                                        getMvpView().onNotifyShareCreditFailed(throwable, contentId);
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(ShareCrediteRes shareCrediteRes) {
                                    if (isActive()) {
                                        getMvpView().hideLoading();
                                        // A reply counts as success only when isSuccessful() is
                                        // true and data is present; otherwise the server message
                                        // is wrapped in a ServerException and reported as a
                                        // failure.
                                        if (shareCrediteRes.isSuccessful() && shareCrediteRes.getData() != null) {
                                            getMvpView().onNotifyShareCreditSuccess(shareCrediteRes.getData().getCredit(), contentId);
                                        } else {
                                            getMvpView().onNotifyShareCreditFailed(new ServerException(shareCrediteRes.getMessage()), contentId);
                                        }
                                    }
                                }
                            }));
        }
    }
}
