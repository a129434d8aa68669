/*
 * Loads the exchange goods list for one type from the credit API and reports to an optional
 * GoodsListView2. The call is subscribed on the io scheduler, its start callback runs on the main
 * thread, and results are observed on the main thread. Unlike
 * CategoryGoodsPresenter.loadGoodsByCategory, it sends null instead of a page. Its finish callback
 * comes from onComplete after the result, or ahead of onError on failure.
 */
package com.zaltenex.newclass.integration.presenter;

import app.rx.functions.ThrowingConsumer;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodsListPresenter {
    CompositeDisposable compositeSubscription;

    public GoodsListPresenter(CompositeDisposable compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    public void loadGoods(final String userId, final int type){
        // The subscription joins the caller's composite, so disposing that composite cancels the
        // request.
        compositeSubscription.add(IntegrationServiceFactory.getInstance()
                .getCreditApi()
                .getExchangeList(userId, type, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null) {
                            view.onGoodsLoadStart();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationGoodsListRes>() {
                    @Override
                    public void onNext(IntegrationGoodsListRes res) {
                        // Non-null data is passed on even when it is empty; there is no separate
                        // no-data case here.
                        if (res != null && res.data != null) {
                            if (view != null) {
                                view.onGoodsLoaded(res.data);
                            }
                        } else {
                            if (view != null) {
                                view.onGoodsLoadFailed(res.mStatus.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, onGoodsLoadFinished is sent ahead of onError; on success,
                        // onComplete sends it after the result.
                        if (view != null) {
                            view.onGoodsLoadFinished();
                        }
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.onGoodsLoadFinished();
                        }
                    }
                }));
    }

    /**
     * Checked for null before every callback, so while it is unset, results are dropped.
     */
    private GoodsListView2 view;

    public void setView(GoodsListView2 view) {
        this.view = view;
    }

    public interface GoodsListView2 {
        void onGoodsLoadStart();

        void onGoodsLoadFinished();

        void onError(Throwable e);

        void onGoodsLoaded(List<IntegrationGoods> goods);

        void onGoodsLoadFailed(String msg);
    }
}
