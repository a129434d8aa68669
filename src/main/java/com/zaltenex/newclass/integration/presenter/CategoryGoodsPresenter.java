/*
 * Loads exchange-goods categories and per-category goods pages from the credit API, and reports
 * each outcome to an optional CategoryGoodsView. Both requests are built the same way. The network
 * call is subscribed on the io scheduler, the subscribe hook runs on the main thread, and results
 * are observed on the main thread, so every view callback fires on the main thread. Each
 * subscription is added to the CompositeDisposable passed to the constructor, so disposing that
 * composite cancels requests in flight. The view is set separately through setView; while it is
 * null, results are dropped.
 */
package com.zaltenex.newclass.integration.presenter;

import app.rx.functions.ThrowingConsumer;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.IntegrationCategoryEntity;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.response.IntegrationCategoryListRes;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryGoodsPresenter {
    /**
     * Supplied by the caller; this class only adds subscriptions to it and never clears or
     * disposes it.
     */
    CompositeDisposable compositeSubscription;

    public CategoryGoodsPresenter(CompositeDisposable compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    /**
     * 获取积分商品类型分类列表
     */
    public void loadCategories(){
        compositeSubscription.add(IntegrationServiceFactory.getInstance()
                .getCreditApi()
                .getExchangeGoodsCategoryList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    // The category request's subscribe hook is empty, so no loading callback is
                    // sent for it.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationCategoryListRes>() {
                    @Override
                    public void onNext(IntegrationCategoryListRes res) {
                        // Errors and completion are ignored for categories, so a failed request
                        // leaves the view untouched. Only a non-null response with non-null data
                        // reaches onCategoriesLoaded.
                        if (res != null && res.data != null) {
                            if (view != null) {
                                view.onCategoriesLoaded(res.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取商品列表
     * @param category 商品类型id
     * @param page 分页
     */
    public void loadGoodsByCategory(String userId, int category, int page){
        // The view sees onLoadStart when the request is subscribed, then onLoadFinished ahead of
        // the result, then one of onNoData, onGoodsLoaded or onLoadFailed. On a transport error it
        // sees onLoadFinished followed by onError instead.
        compositeSubscription.add(IntegrationServiceFactory.getInstance()
                .getCreditApi()
                .getExchangeList(userId, category, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the main thread because the outer subscribeOn(mainThread)
                        // decides where the subscribe hook executes. The earlier subscribeOn(io)
                        // moves only the network call itself onto the io scheduler.
                        if (view != null) {
                            view.onLoadStart();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationGoodsListRes>() {
                    @Override
                    public void onNext(IntegrationGoodsListRes res) {
                        if (view != null) {
                            view.onLoadFinished();
                        }

                        if (res != null && res.data != null) {
                            // A present but empty list counts as "no data" rather than as a
                            // failure. For example, a page with 0 goods calls onNoData.
                            if (res.data.size() == 0) {
                                if (view != null) {
                                    view.onNoData();
                                }
                            } else {
                                if (view != null) {
                                    view.onGoodsLoaded(res.data);
                                }
                            }
                        } else {
                            // Reached when the response data is null; the failure text comes from
                            // the response's status message.
                            if (view != null) {
                                view.onLoadFailed(res.mStatus.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onLoadFinished();
                        }

                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    // onLoadFinished is already sent from onNext or onError, so completion needs
                    // no callback.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Each callback checks this field for null when the result is delivered, so it can be cleared
     * while a request is still running.
     */
    private CategoryGoodsView view;

    public void setView(CategoryGoodsView view) {
        this.view = view;
    }

    /**
     * onCategoriesLoaded answers loadCategories; every other method answers loadGoodsByCategory.
     */
    public interface CategoryGoodsView {
        void onCategoriesLoaded(List<IntegrationCategoryEntity> categoryList);

        void onLoadStart();

        void onLoadFinished();

        void onGoodsLoaded(List<IntegrationGoods> goods);

        void onLoadFailed(String msg);

        void onError(Throwable e);

        void onNoData();
    }
}
