/*
 * Loads the live second categories for a SecondCategoryView and puts a 全部 entry with id 0 before
 * the server's list. The CompositeDisposable and the view come in through the constructor, and
 * each request is added to that container. The loading view is shown on subscribe and hidden on
 * completion or error, and every view call is skipped while the view is null.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.SecondCategoryWindowBean;
import com.velrono.data.server.liveinfo.response.LiveCategoryListRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SecondCategoryPresenter implements SecondCategoryContract {

    /**
     * Supplied by the caller; this class only adds requests to it and never disposes it.
     */
    private CompositeDisposable subscription;
    private SecondCategoryView view;

    public SecondCategoryPresenter(CompositeDisposable subscription,
                                   SecondCategoryView view) {
        this.subscription = subscription;
        this.view = view;
    }

    @Override
    public void loadSecondCategories(final boolean isRefresh, String token) {
        subscription.add(DataApiFactory.getInstance().getStudyApi().getLiveCategoryList(token)
                .flatMap(new ThrowingFunction<LiveCategoryListRes, Observable<List<SecondCategoryWindowBean>>>() {
                    @Override
                    public Observable<List<SecondCategoryWindowBean>> apply(LiveCategoryListRes
                                                                                    res) throws Exception {
                        if (res.isSuccessful()) {
                            // Built locally with id 0 and always placed first, ahead of the
                            // server's categories.
                            SecondCategoryWindowBean firstItem = new SecondCategoryWindowBean();
                            firstItem.secondCategoryId = 0;
                            firstItem.secondCategoryName = "全部";
                            List<SecondCategoryWindowBean> secondCategories = new ArrayList<>();
                            secondCategories.add(firstItem);
                            secondCategories.addAll(res.data);
                            return Observable.just(secondCategories);
                        } else {
                            // A failed response becomes a plain Throwable carrying the server
                            // message, which reaches onError.
                            return Observable.error(new Throwable(res.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null) {
                            view.showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<SecondCategoryWindowBean>>() {

                    @Override
                    public void onComplete() {
                        // Loading is hidden here rather than in onNext, so it stays visible until
                        // the stream ends.
                        if (view != null) {
                            view.hideLoadingView2();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoadingView2();
                            view.showCategoryError(e);
                        }
                        Logger.logError(this, e);
                    }

                    @Override
                    public void onNext(List<SecondCategoryWindowBean> models) {
                        if (models != null && view != null) {
                            // The list is always set first. On refresh the view is then told the
                            // refresh finished; otherwise the same list is also passed to
                            // appendCategories.
                            view.setCategories(models);
                            if (isRefresh) {
                                view.onCategoriesRefreshed();
                            } else {
                                view.appendCategories(models);
                            }
                        }
                    }
                }));
    }
}
