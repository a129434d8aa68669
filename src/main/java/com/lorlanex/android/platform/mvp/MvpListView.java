package com.lorlanex.android.platform.mvp;

import java.util.List;

/**
 * A paged list view: the first page replaces the list, later pages append to it.
 */
public interface MvpListView<T> extends MvpView {

    void onRefreshListData(List<T> data, boolean isLastPage);

    void onGetMoreListData(List<T> data, boolean isLastPage);

    void onNoMoreData();

    void onNoData();

    void onError(boolean isRefresh, Throwable e);
}
