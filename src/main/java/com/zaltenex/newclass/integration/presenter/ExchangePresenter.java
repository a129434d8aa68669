/*
 * Runs two independent credit-API requests, coupon exchange and goods detail, and reports each to
 * its own optional callback set through a setter. Both requests are built alike. The network call
 * is subscribed on the io scheduler, the subscribe hook fires the start callback on the main
 * thread, and results arrive on the main thread. The finish callback comes from onComplete after a
 * delivered result, or from onError ahead of the error, so start and finish pair up on both paths.
 * Subscriptions go into the CompositeDisposable supplied by the constructor.
 */
package com.zaltenex.newclass.integration.presenter;

import app.rx.functions.ThrowingConsumer;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.response.ExchangeCouponRes;
import com.velrono.data.server.integration.response.IntegrationGoodsDetailRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ExchangePresenter {
    /**
     * Supplied by the caller; this class only adds to it and never disposes it.
     */
    CompositeDisposable compositeSubscription;

    public ExchangePresenter(CompositeDisposable compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    /**
     * Both callbacks are read when results are delivered, so either can be replaced or cleared
     * while a request is running.
     */
    private CouponExchangeCallback couponCallback;
    private GoodsDetailCallback goodsDetailCallback;

    /**
     * The outcome is judged by isSuccessful() on the response, not by whether data is present.
     * Success sends onExchangeSucceeded and then onExchangeFinished.
     */
    public void exchangeCoupon(final String userId, final long goodsId){
        compositeSubscription.add(IntegrationServiceFactory.getInstance()
                .getCreditApi()
                .exchangeCoupon(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (couponCallback != null) {
                            couponCallback.onExchangeStart();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ExchangeCouponRes>() {
                    @Override
                    public void onNext(ExchangeCouponRes res) {
                        if (res != null && res.isSuccessful()) {
                            if (couponCallback != null) {
                                // Only the coupon instance id from the response data is passed to
                                // the callback.
                                couponCallback.onExchangeSucceeded(res.data.couponInstId);
                            }
                        } else {
                            if (couponCallback != null) {
                                // For an unsuccessful response, the status message text is
                                // reported instead of an id.
                                couponCallback.onExchangeFailed(res.mStatus.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On this path the finish callback comes before onError, while on success
                        // it follows the result.
                        if (couponCallback != null) {
                            couponCallback.onExchangeFinished();
                        }
                        if (couponCallback != null) {
                            couponCallback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (couponCallback != null) {
                            couponCallback.onExchangeFinished();
                        }
                    }
                }));
    }

    /**
     * A detail response counts as loaded when its data is non-null. Unlike exchangeCoupon, the
     * success status is not checked.
     */
    public void loadGoodsDetail(final String userId, final long goodsId){
        compositeSubscription.add(IntegrationServiceFactory.getInstance()
                .getCreditApi()
                .getExchangeGoodsDetail(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (goodsDetailCallback != null) {
                            goodsDetailCallback.onGoodsDetailStart();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationGoodsDetailRes>() {
                    @Override
                    public void onNext(IntegrationGoodsDetailRes res) {
                        if (res != null && res.data!= null) {
                            if (goodsDetailCallback != null) {
                                goodsDetailCallback.onGoodsDetailLoaded(res.data);
                            }
                        } else {
                            if (goodsDetailCallback != null) {
                                goodsDetailCallback.onGoodsDetailFailed(res.mStatus.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike exchangeCoupon, transport errors here are also logged, under the
                        // tag getIntegrationGoodsDetail.
                        Logger.error("getIntegrationGoodsDetail", e);
                        if (goodsDetailCallback != null) {
                            goodsDetailCallback.onGoodsDetailFinished();
                        }
                        if (goodsDetailCallback != null) {
                            goodsDetailCallback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Sent after onGoodsDetailLoaded or onGoodsDetailFailed, ending the
                        // sequence begun by onGoodsDetailStart.
                        if (goodsDetailCallback != null) {
                            goodsDetailCallback.onGoodsDetailFinished();
                        }
                    }
                }));
    }

    /**
     * 兑换商品的异步callback
     */
    public void setCouponCallback(CouponExchangeCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    /**
     * 加载商品详情的异步callback
     */
    public void setGoodsDetailCallback(GoodsDetailCallback goodsDetailCallback) {
        this.goodsDetailCallback = goodsDetailCallback;
    }


    /**
     * Order on a result: onExchangeStart, then onExchangeSucceeded or onExchangeFailed, then
     * onExchangeFinished. On a transport error: onExchangeStart, onExchangeFinished, onError.
     */
    public interface CouponExchangeCallback {
        void onExchangeStart();

        void onExchangeFinished();

        void onError(Throwable e);

        /**
         * 兑换成功回调
         * @param couponId 优惠券id
         */
        void onExchangeSucceeded(long couponId);

        void onExchangeFailed(String msg);
    }

    /**
     * Follows the same order as CouponExchangeCallback, with onGoodsDetailLoaded or
     * onGoodsDetailFailed as the result.
     */
    public interface GoodsDetailCallback {
        void onGoodsDetailStart();

        void onGoodsDetailFinished();

        void onError(Throwable e);

        void onGoodsDetailLoaded(IntegrationGoods goods);

        void onGoodsDetailFailed(String msg);
    }

}
