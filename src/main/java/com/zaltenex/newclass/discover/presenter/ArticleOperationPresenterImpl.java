/*
 * Implements the list operations as fire-and-forget requests to the course info API. Each call
 * runs on the io scheduler, delivers on the main thread, and is added to the presenter's composite
 * disposable so it ends with the presenter. Responses are ignored and errors are only logged, so
 * the view is never told whether an operation worked.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import contract.ArticleOperationView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 列表操作的presenter
 */

public class ArticleOperationPresenterImpl<V extends ArticleOperationView>
        extends BasePresenter<V>
        implements ArticleOperationPresenter<V> {

    @Override
    public void removeArticle(long id, String type) {
        // Even a response reporting failure is not checked; onNext does nothing with it.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseInfoApi().removeArticle(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        // 删除成功
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void setArticlesStatus(Long[] ids, String type, int status) {
        // The API takes type first, then ids, then status, an order that differs from this
        // method's parameters.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseInfoApi().setArticlesStatus(type, ids, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes baseRes) {
                        // 设置成功
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
