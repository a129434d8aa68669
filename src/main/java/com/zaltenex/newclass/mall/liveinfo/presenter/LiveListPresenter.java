/*
 * Pages through the live lessons of one category for a LiveListView. offset and pageIndex hold the
 * paging state: loadMore advances them and calls loadLiveList, reset puts them back to the first
 * page, and a failed load-more steps pageIndex back. On pull refresh the response replaces the
 * list, and otherwise it is appended. In both cases the view is also told whether load-more stays
 * enabled.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import app.rx.functions.ThrowingConsumer;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.LiveInfoApi;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

public class LiveListPresenter implements LiveListContract {

    private LiveListContract.LiveListView view;

    /**
     * Start index sent with the next request; loadLiveList uses it as it stands, so a refresh
     * starts from 0 only after reset.
     */
    private int offset = 0;
    /**
     * Count of pages requested so far, with the first page counted as 1; loadMore multiplies it by
     * pageSize to get the next offset.
     */
    private int pageIndex = 1;
    private int pageSize = 12;

    public LiveListPresenter(LiveListView view) {
        this.view = view;
    }


    @Override
    public void loadLiveList(final boolean showLoadingEnable, final boolean isPullRefresh, int categoryId) {
        LiveInfoApi liveInfoApi = DataApiFactory.getInstance().getLiveInfoApi();
        // Requests go into the view's composite subscription.
        view.getCompositeSubscription()
                .add(liveInfoApi.getCategoryLiveList(categoryId, offset, pageSize, UserSession.getAccount().getToken())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (showLoadingEnable) {
                                    view.showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<CategoryLiveListItemRes>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.logError(this, e);
                                if (showLoadingEnable) {
                                    view.hideLoading();
                                }
                                // Only load-more moves pageIndex, so only load-more steps it back.
                                // Example: the first loadMore asks from 12 and leaves pageIndex at
                                // 2; on failure it returns to 1, and the next loadMore asks from
                                // 12 again.
                                if (!isPullRefresh) {
                                    pageIndex--;
                                }
                                view.onRequestFailed(isPullRefresh);
                            }

                            @Override
                            public void onNext(CategoryLiveListItemRes liveListRes) {
                                if (showLoadingEnable) {
                                    view.hideLoading();
                                }
                                if (liveListRes.isSuccessful()) {
                                    if (isPullRefresh) {
                                        // A refresh with no items shows the empty state and leaves
                                        // the load-more setting unchanged.
                                        if (liveListRes.data == null || liveListRes.data.list == null
                                                || liveListRes.data.list.size() <= 0) {
                                            view.onNoData();
                                        } else {
                                            view.showLiveList(liveListRes.data.list);
                                            // On refresh, a full page enables load-more and a short
                                            // page disables it. On load-more, a short page
                                            // calls it with false.
                                            view.setLoadMoreEnabled(liveListRes.data.list.size() >= pageSize);
                                        }
                                    } else {
                                        // Load-more appends whatever arrived, even a short list,
                                        // and never turns load-more back on here.
                                        if (liveListRes.data != null && liveListRes.data.list != null) {
                                            view.appendLiveList(liveListRes.data.list);
                                        }
                                        if (liveListRes.data == null || liveListRes.data.list == null
                                                || liveListRes.data.list.size() < pageSize) {
                                            view.setLoadMoreEnabled(false);
                                        }
                                    }
                                } else {
                                    // A response that is not successful is handled the same way as
                                    // a transport error.
                                    if (!isPullRefresh) {
                                        pageIndex--;
                                    }
                                    view.onRequestFailed(isPullRefresh);
                                }
                            }
                        }));
    }

    @Override
    public void loadMore(int categoryId) {
        // The multiplication uses pageIndex before the increment: the first loadMore asks from 12
        // and the second from 24. The offset moves forward before the request; a failed
        // load-more steps pageIndex back.
        offset = pageSize * pageIndex++;
        loadLiveList(false, false, categoryId);
    }

    @Override
    public void reset() {
        pageIndex = 1;
        offset = 0;
    }
}
