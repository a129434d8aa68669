/*
 * Pages through the current user's coast records from the integration API, keeping every loaded
 * row in coastList and reporting to an optional CoastListView. offset and limit are shared state:
 * refresh and loadMore set them, then call loadCoasts, which reads them to build the request.
 * refresh asks for PAGE_SIZE more rows after those already held and appends them. loadMore clears
 * the list and reloads from zero, asking for a count equal to the previous offset plus one page.
 * getPageCount derives a page number from the list size.
 */
package com.zaltenex.newclass.integration.presenter;

import app.rx.functions.ThrowingConsumer;

import session.UserSession;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.IntegrationCoastInfo;
import com.velrono.data.server.integration.response.IntegrationCoastListRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.e_2;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CoastListPresenter {
    /**
     * 分页的大小
     */
    public static final int PAGE_SIZE = 12;

    protected CoastListView view;

    /**
     * Accumulates every row received across loads; its size becomes the next offset in refresh.
     */
    protected List<IntegrationCoastInfo> coastList = new ArrayList<>();
    /**
     * offset and limit form the request window read by loadCoasts; only refresh and loadMore
     * change them, always before calling it.
     */
    protected int offset = 0;
    protected int limit = PAGE_SIZE;

    CompositeDisposable compositeSubscription;

    public CoastListPresenter(CompositeDisposable compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    /**
     * showLoading gates both onLoadStart and onLoadFinished, and isRefresh chooses between
     * onRefreshListData and onCoastsAppended. Rows are appended to coastList in both cases, so a
     * full reload depends on loadMore clearing the list first. The user is identified by the
     * session token.
     */
    protected void loadCoasts(final boolean showLoading, final boolean isRefresh) {
        compositeSubscription.c(IntegrationServiceFactory.getInstance()
                .getIntegrationApi()
                .getCoastList(UserSession.getInstance().getToken(), offset, limit)
                .I5(Schedulers.d())
                .Y1(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view != null && showLoading) {
                            view.onLoadStart();
                        }
                    }
                })
                .I5(AndroidSchedulers.mainThread())
                .a4(AndroidSchedulers.mainThread())
                .J5(new e_2<IntegrationCoastListRes>() {
                    @Override
                    public void onNext(IntegrationCoastListRes integrationCoastListRes) {
                        // A null response, null data and zero rows all count as empty. If 12 or
                        // more rows are already held, this means the end was reached. With fewer
                        // rows, as right after loadMore cleared the list, the list is reported as
                        // having no data.
                        if (integrationCoastListRes == null || integrationCoastListRes.data == null
                                || integrationCoastListRes.data.size() <= 0) {
                            if (view != null) {
                                if (coastList.size() >= PAGE_SIZE) {
                                    view.onNoMoreData();
                                } else {
                                    view.onNoData();
                                }
                            }
                        } else {
                            // Rows are added before the view is told, so coastList already
                            // includes them when the callbacks run.
                            coastList.addAll(integrationCoastListRes.data);
                            if (view != null) {
                                if (isRefresh) {
                                    view.onRefreshListData(integrationCoastListRes.data);
                                } else {
                                    view.onCoastsAppended(integrationCoastListRes.data);
                                }
                                // This compares with limit, not PAGE_SIZE. For example, a 24-item
                                // reload that returns 20 rows reports the end.
                                if (integrationCoastListRes.data.size() < limit) {
                                    view.onNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load started without showLoading ends without onLoadFinished; onError
                        // is sent either way.
                        if (view != null && showLoading) {
                            view.onLoadFinished();
                        }
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success the finish callback arrives after onNext, so it follows the
                        // data callbacks.
                        if (view != null && showLoading) {
                            view.onLoadFinished();
                        }
                    }
                }));
    }

    /**
     * 从当前已加载的位置继续加载一页
     */
    public void refresh(){
        // Example: with 12 rows held, offset becomes 12 and limit 12, requesting the next 12 rows.
        // The loading callbacks are shown only when the list is still empty.
        offset = coastList.size();
        limit = PAGE_SIZE;
        loadCoasts(coastList.size() == 0, false);
    }

    /**
     * 获取当前分页page
     */
    public int getPageCount(){
        // Uses integer division plus one: 0 or 11 rows give 1, 12 or 13 rows give 2, and 24 rows
        // give 3.
        return coastList.size() / PAGE_SIZE + 1;
    }

    /**
     * 清空后从头重新加载，数量为上次偏移量再加一页
     */
    public void loadMore(){
        // limit uses offset as the previous call left it, not the current list size. Example:
        // after two refresh calls of 12 rows each, offset is 12, so this asks for 24 rows starting
        // at 0.
        limit = offset + PAGE_SIZE;
        coastList.clear();
        // This runs after the list is cleared, so offset is 0 here.
        offset = coastList.size();
        // Loads without loading callbacks and delivers the rows through onRefreshListData.
        loadCoasts(false, true);
    }


    public void setView(CoastListView view) {
        this.view = view;
    }

    public interface CoastListView {
        /**
         *
         * @param coastInfoList 消费记录列表（非最开始全部数据，增量的数据）
         */
        void onCoastsAppended(List<IntegrationCoastInfo> coastInfoList);

        /**
         * 开始展示loading
         */
        void onLoadStart();

        /**
         * loading 结束
         */
        void onLoadFinished();

        void onError(Throwable e);

        void onNoData();

        void onNoMoreData();

        /**
         * 全量刷新
         */
        void onRefreshListData(List<IntegrationCoastInfo> coastInfoList);
    }

}
