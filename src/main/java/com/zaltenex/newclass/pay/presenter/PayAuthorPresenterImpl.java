/*
 * Runs the pay-channel authorization requests against PayApi and reports what happens to a
 * PayAuthorView. All four methods build one pipeline of the same shape. Each passes the fixed
 * strings "zfb", "WapApp" and "hq" into the chId, payMethod and platform slots, and adds a
 * doOnSubscribe hook that calls showLoading. An e_2 observer then maps onNext, onComplete and
 * onError to view callbacks. Every view call sits behind isActive(), so a response that arrives
 * while it is false is dropped. The presenter keeps no fields; each pipeline is passed to the
 * composite subscription from getCompositeSubscription().
 */
package com.zaltenex.newclass.pay.presenter;

import com.zaltenex.newclass.pay.data.repository.PayRepository;
import com.zaltenex.newclass.pay.data.response.HBMiniProAuthorResultRes;
import com.zaltenex.newclass.pay.data.response.HBMiniProSignRes;
import com.zaltenex.newclass.pay.data.response.HBMonthPayPermissionRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import session.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.e_2;
import io.reactivex.schedulers.Schedulers;

import app.rx.functions.ThrowingConsumer;

/**
 * The view, the active check and the subscription holder all come from inherited methods, not from
 * fields of this class.
 */
public class PayAuthorPresenterImpl extends BasePresenter<PayAuthorContract.PayAuthorView> implements PayAuthorContract.PayAuthorPresenter<PayAuthorContract.PayAuthorView> {

    /**
     * Sends authCode and catgIds to /buy/payAuthor. The passport sent is the one read from
     * UserSession at call time, not the argument. A non-null response goes to showAuthorResult and
     * a null one to showAuthorEmpty.
     */
    @Override
    public void requestHasPayAuthor(String passport, Integer[] catgIds, String authCode) {
        getCompositeSubscription().c(
                PayRepository.getInstance()
                        .getApi()
                        .payAuthor(UserSession.getInstance().getPassport(), "zfb", "WapApp", "hq", catgIds, authCode)
                        .I5(Schedulers.e())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            // Runs when the pipeline is subscribed, before any response, so
                            // showLoading is called as the request starts.
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (isActive()) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .I5(AndroidSchedulers.mainThread())
                        .a4(AndroidSchedulers.mainThread())
                        .subscribeWith(new e_2<HBMiniProAuthorResultRes>() {
                            @Override
                            public void onNext(HBMiniProAuthorResultRes res) {
                                // When isActive() is false the response is ignored and the view is
                                // never touched, not even to hide loading.
                                if (isActive()) {
                                    // A null response counts as empty. A non-null one hands its
                                    // getData() to the view unchanged.
                                    if (res != null) {
                                        getMvpView().showAuthorResult(res.getData());
                                    } else {
                                        getMvpView().showAuthorEmpty();
                                    }
                                }
                            }

                            // Loading is hidden only here or in onError. On success,
                            // showAuthorResult runs first and hideLoading follows when the stream
                            // completes.
                            @Override
                            public void onComplete() {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Logged before the isActive() check, so the error is recorded
                                // even when the view is gone.
                                Logger.e(this, e);

                                if (isActive()) {
                                    // Loading is hidden before the error call, so the view ends in
                                    // the error state, not the loading one.
                                    getMvpView().hideLoading();
                                    getMvpView().showAuthorError();
                                }
                            }
                        })
        );
    }

    /**
     * Queries /buy/hasPayAuthor with the session passport and catgIds. Here both a null response
     * and an error end in showAuthorFailure, so the view gets the same call for either.
     */
    @Override
    public void requestPayAuthor(String passport, long buyOrderId, Integer[] catgIds) {
        getCompositeSubscription().c(
                PayRepository.getInstance()
                        .getApi()
                        .hasPayAuthor(UserSession.getInstance().getPassport(), "zfb", "WapApp", "hq", catgIds)
                        .I5(Schedulers.e())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (isActive()) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .I5(AndroidSchedulers.mainThread())
                        .a4(AndroidSchedulers.mainThread())
                        .subscribeWith(new e_2<HBMiniProAuthorResultRes>() {
                            @Override
                            public void onNext(HBMiniProAuthorResultRes res) {
                                if (isActive()) {
                                    if (res != null) {
                                        // Results go to showPayAuthorResult, not showAuthorResult,
                                        // so the view can tell this endpoint's answer from the one
                                        // in requestHasPayAuthor.
                                        getMvpView().showPayAuthorResult(res.getData());
                                    } else {
                                        getMvpView().showAuthorFailure();
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(this, e);

                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().showAuthorFailure();
                                }
                            }
                        })
        );
    }

    /**
     * Fetches signing data from /buy/getAuthorSign. A non-null response goes to showAuthorSign,
     * while a null response or an error both go to showAuthorError.
     */
    @Override
    public void requestAuthorSign(String passport, long buyOrderId, Integer[] catgIds) {
        getCompositeSubscription().c(
                PayRepository.getInstance()
                        .getApi()
                        .getAuthorSign(UserSession.getInstance().getPassport(), "zfb", "WapApp", "hq", catgIds)
                        .I5(Schedulers.e())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (isActive()) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .I5(AndroidSchedulers.mainThread())
                        .a4(AndroidSchedulers.mainThread())
                        .subscribeWith(new e_2<HBMiniProSignRes>() {
                            @Override
                            public void onNext(HBMiniProSignRes res) {
                                if (isActive()) {
                                    if (res != null) {
                                        getMvpView().showAuthorSign(res.getData());
                                    } else {
                                        getMvpView().showAuthorError();
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(this, e);

                                if (isActive()) {
                                    getMvpView().hideLoading();
                                    getMvpView().showAuthorError();
                                }
                            }
                        })
        );
    }

    /**
     * Asks /buy/canUseFq whether money can be paid over stageCount stages for these catgIds. For
     * example, money 1200.0 and stageCount 6 go out as those two query values, next to the fixed
     * channel strings.
     */
    @Override
    public void requestMonthPayPermission(String passport, long orderId, Integer[] catgIds, double money, int stageCount) {
        // Unlike the other three requests, this one sends the passport argument, not the
        // session's.
        getCompositeSubscription().c(PayRepository.getInstance()
                .getApi()
                .canUseFq(passport, "zfb", "WapApp", "hq", catgIds, money,stageCount)
                .I5(Schedulers.e())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .I5(AndroidSchedulers.mainThread())
                .a4(AndroidSchedulers.mainThread())
                .subscribeWith(new e_2<HBMonthPayPermissionRes>() {
                    @Override
                    public void onNext(HBMonthPayPermissionRes res) {
                        if (isActive()) {
                            if (res != null) {
                                getMvpView().showMonthPayInfo(res.getData());
                            } else {
                                // No data is read as the limit case, so the view shows the limit
                                // instead of month-pay info.
                                getMvpView().showMonthPayLimit();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);

                        if (isActive()) {
                            getMvpView().hideLoading();
                            // Errors end in the same showMonthPayLimit as a null response, so the
                            // view cannot tell a failed request from a refusal.
                            getMvpView().showMonthPayLimit();
                        }
                    }
                }));
    }
}
