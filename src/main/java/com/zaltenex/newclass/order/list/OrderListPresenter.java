/*
 * Contract between the order list screen and its presenter: the presenter changes tabs, loads
 * pages (replacing or appending) and resets, while the nested view shows orders, errors, empty
 * state and progress.
 */
package com.zaltenex.newclass.order.list;

import com.zaltenex.newclass.pay.data.entity.UserOrderBean;

import java.util.List;

public interface OrderListPresenter {
    void changeTab(int tab);

    void loadPage(int type, boolean isAppend);

    void reset();

    void loadOrders();

    interface OrderListView {

        void setRefreshing(boolean refreshing);

        void showOrders(List<UserOrderBean> orders);

        void appendOrders(List<UserOrderBean> orders);

        void showError(Throwable error);

        void showEmpty();

        void showProgress();

        void hideProgress();

        io.reactivex.disposables.CompositeDisposable getRequestDisposable();

        void hideLoading();

        void onLoadFinished();
    }
}
