/*
 * Loads every schedule for one goods id from the order API and shows it on a ScheduleView. Before
 * delivery, each product entry's categoryName is filled from locally stored production categories
 * on an io thread, and the results are then observed on the main thread. The subscription goes
 * into the view's composite disposable; loading is shown on subscribe and hidden on completion or
 * error.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;

import session.UserSession;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.goodsdetail.entity.GoodsSchedules;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.lorlanex.android.order.data.OrderRepository;
import com.zaltenex.newclass.storage.CategoryStorageProvider;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodsSchedulePresenter {
    private ScheduleView view;

    public GoodsSchedulePresenter(ScheduleView view) {
        this.view = view;
    }

    /**
     * The view must be non-null when this is called, since its composite disposable is read
     * directly; the later callbacks tolerate a null view.
     */
    public void loadGoodsSchedules(final int goodsId) {
        Observable<GoodsAllScheduleRes> schedulesRes =
                OrderRepository.getInstance().getOrderApi().getGoodsAllSchedules(UserSession.getInstance().getToken(), goodsId);

        view.getCompositeDisposable().add(schedulesRes
                .flatMap(new ThrowingFunction<GoodsAllScheduleRes, Observable<GoodsAllScheduleRes>>() {
                    @Override
                    public Observable<GoodsAllScheduleRes> apply(GoodsAllScheduleRes goodsAllScheduleRes) throws Exception {
                        // Fills categoryName in place on each GoodsGroupProductList by looking the
                        // category up by categoryId. Entries whose category is not found keep
                        // their current name, and null or empty lists are skipped. This runs on
                        // the io thread, so the storage lookups stay off the main thread.
                        if (goodsAllScheduleRes != null) {
                            List<GoodsSchedules> goodsSchedulesList = goodsAllScheduleRes.data;
                            if (goodsSchedulesList != null && goodsSchedulesList.size() > 0) {
                                for (int k = 0; k < goodsAllScheduleRes.data.size(); k++) {
                                    GoodsSchedules schedules = goodsAllScheduleRes.data.get(k);
                                    if (schedules.getScheduleInfo() != null && schedules.getScheduleInfo().size() > 0) {
                                        for (GoodsGroupProductList productList : schedules.getScheduleInfo()) {
                                            Category category = CategoryStorageProvider.getInstance().getCategoryDataSource().getProductionCategory(productList.categoryId);
                                            if (category != null) productList.categoryName = category.name;
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(goodsAllScheduleRes);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because the later subscribeOn(mainThread) starts
                        // the subscription there, while the earlier subscribeOn(io) moves the
                        // request and the category lookups off it.
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GoodsAllScheduleRes>() {
                    @Override
                    public void onNext(GoodsAllScheduleRes goodsAllScheduleRes) {
                        // Null data still reaches the view as showSchedules(null), so the view is
                        // told there is nothing to show; loading is hidden later, in onComplete.
                        if (goodsAllScheduleRes != null && goodsAllScheduleRes.data != null) {
                            if (view != null) {
                                view.showSchedules(goodsAllScheduleRes.data);
                            }
                        } else {
                            if (view != null) {
                                view.showSchedules(null);
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("", e);
                        if (view != null) {
                            // onComplete does not follow an error, so loading is hidden here, and
                            // showScheduleTitle(null) is called instead of showSchedules.
                            view.hideLoading();
                            view.showScheduleTitle(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has delivered, so the loading view stays up until the
                        // schedules are shown.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                }));
    }

}
