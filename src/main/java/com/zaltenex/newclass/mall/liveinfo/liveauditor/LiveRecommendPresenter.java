/*
 * Fetches one page of a category's lives from the live-info API on an io thread. It drops the live
 * whose id is the one being viewed and hands the rest to the MvpListPresenter base on the main
 * thread. The page comes from the base's from and rowsCount, and the request is added to the
 * base's CompositeDisposable, so it ends with it.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.lorlanex.android.platform.mvp.MvpListPresenter;
import com.lorlanex.android.platform.mvp.MvpListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * The lives recommended beside one live: the other lives of its exam category (second category),
 * a page at a time.
 */
public class LiveRecommendPresenter<V extends MvpListView<GoodsLiveDetailBean>> extends MvpListPresenter<GoodsLiveDetailBean, V> {

    private final long liveId;
    private final int secondCategory;

    public LiveRecommendPresenter(long liveId, int secondCategory) {
        this.liveId = liveId;
        this.secondCategory = secondCategory;
    }

    @Override
    protected void getData(final boolean isRefresh, boolean showLoading) {
        // The request carries the current account's token, and the results come back on the main
        // thread before any view is touched.
        getCompositeSubscription().add(DataApiFactory.getInstance().getLiveInfoApi()
                .getCategoryLiveList(secondCategory, from, rowsCount, UserSession.getAccount().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CategoryLiveListItemRes>() {
                    @Override
                    public void onNext(CategoryLiveListItemRes res) {
                        // Say a page of 10 holds the current live: 9 are passed on. A response
                        // with no data or no list gives an empty list, which the base handles like
                        // an empty page.
                        List<GoodsLiveDetailBean> lives = new ArrayList<>();
                        if (res.data != null && res.data.list != null) {
                            for (GoodsLiveDetailBean live : res.data.list) {
                                // Compared by numeric id, so every entry with the current live's
                                // id is left out.
                                if (live.id != liveId) {
                                    lives.add(live);
                                }
                            }
                        }
                        handleCallBackWithDataList(lives, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reaches the view only while it is still attached.
                        if (isActive()) {
                            getMvpView().onError(isRefresh, e);
                        }
                    }

                    // All the work happens in onNext, so completion adds nothing.
                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
