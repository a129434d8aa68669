/*
 * Offset-based paging on top of MvpListPresenter. The next-page call requests one page starting
 * after the items already held, and a refresh re-requests everything loaded so far from offset
 * zero. Results return through handleCallBackWithDataList, which updates the accumulated list and
 * decides whether more data exists. It then calls the view's refresh, more, no-more or no-data
 * callback.
 */
package com.lorlanex.android.base.module;

import com.lorlanex.android.platform.mvp.MvpListPresenter;
import com.lorlanex.android.platform.mvp.MvpListView;

import java.util.List;

public abstract class PagedListPresenter<T, V extends MvpListView<T>> extends MvpListPresenter<T, V> {

    /**
     * -1 means the server total is unknown, and the end of the list is then detected from page
     * size alone.
     */
    protected int totalCount = -1;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void getNextPageDataList() {
        // The offset equals the number of items already held, so 40 loaded items request rows from
        // index 40.
        from = dataList.size();
        rowsCount = onePageCount;
        // The first argument is true only when nothing has been loaded yet.
        getData(dataList.size() == 0, false);
    }

    @Override
    public void getRefreshDataList() {
        from = 0;
        // Reloads all pages shown so far in one request. For example, page 3 with 20 rows per page
        // fetches rows 0 to 59.
        rowsCount = getPage() * onePageCount;
        getData(false, true);
    }

    @Override
    public final void handleCallBackWithDataList(List<T> dataList, boolean isRefresh) {
        // Reuses the last known total, since this overload receives none.
        handleCallBackWithDataList(dataList, isRefresh, totalCount);
    }

    @Override
    public void resetPage() {
        // Starts over from offset zero with one page and an empty list.
        from = 0;
        dataList.clear();
        rowsCount = onePageCount;
    }

    @Override
    public final void handleCallBackWithDataList(List<T> dataList, boolean isRefresh, int totalCount) {
        // The stored total is overwritten on every callback, including with -1.
        this.totalCount = totalCount;
        if (isRefresh) {
            // A refresh replaces the whole list, so earlier items are dropped before the new batch
            // is added.
            this.dataList.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
            if (getMvpView() != null) {
                boolean noMoreData = false;
                if (this.totalCount >= 0) {
                    // With a known total of 45 and 20 rows per page, the third page returns 5
                    // items. The list then holds 45, which is not less than 45, so no more data is
                    // reported. A short page also ends paging even when the total is larger.
                    noMoreData = this.dataList.size() >= this.totalCount || dataList.size() < onePageCount;
                } else {
                    // With an unknown total, a full page of exactly 20 assumes more data exists.
                    // If the next fetch comes back empty, onNoMoreData is sent.
                    noMoreData = dataList.size() < onePageCount;
                }
                if (isRefresh) {
                    // The view receives only this batch, not the accumulated list.
                    getMvpView().onRefreshListData(dataList, noMoreData);
                } else {
                    getMvpView().onGetMoreListData(dataList, noMoreData);
                }
            }
        } else {
            if (getMvpView() != null) {
                // An empty refresh has already cleared the list, so it always ends in onNoData.
                if (this.dataList.size() > 0) {
                    getMvpView().onNoMoreData();
                } else {
                    getMvpView().onNoData();
                }
            }
        }
    }
}
