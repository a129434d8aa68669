package com.lorlanex.android.platform.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list from an offset: a refresh starts again from the first row, and each page
 * that arrives moves the offset on by its size. A page shorter than rowsCount is the last one.
 */
public abstract class MvpListPresenter<T, V extends MvpListView<T>> extends BasePresenter<V>
        implements MvpPresenter<V> {

    public static final int DEFAULT_ROWS_COUNT = 10;

    /**
     * The offset of the next page's first row.
     */
    protected int from = 0;

    /**
     * The rows asked for a page.
     */
    protected int rowsCount = DEFAULT_ROWS_COUNT;

    /**
     * The rows of a page, and the rows held so far (for presenters that keep them).
     */
    protected int onePageCount = DEFAULT_ROWS_COUNT;

    protected final List<T> dataList = new ArrayList<>();

    /**
     * The pages held so far, at least one.
     */
    public int getPage() {
        return Math.max(1, (dataList.size() + onePageCount - 1) / onePageCount);
    }

    /**
     * The request's page number (from 1) and size, for servers that page by number.
     */
    public int getPageNo() {
        return from / rowsCount + 1;
    }

    public int getPageSize() {
        return rowsCount;
    }

    /** The rows of a page, asked from the next request on. */
    public void setOnePageCount(int count) {
        onePageCount = count;
        rowsCount = count;
    }

    public void resetPage() {
        from = 0;
    }

    /**
     * Requests a page from {@link #from}; both flags are true for the first page and false for a
     * further one.
     */
    protected abstract void getData(boolean isRefresh, boolean showLoading);

    @Override
    public void getRefreshDataList() {
        from = 0;
        getData(true, true);
    }

    @Override
    public void getNextPageDataList() {
        getData(false, false);
    }

    /**
     * Hands a page that arrived to the view: a first page replaces the list, a further one is
     * added to it. An empty first page is no data, an empty further page no more data.
     */
    public void handleCallBackWithDataList(List<T> dataList, boolean isRefresh) {
        if (!isActive()) {
            return;
        }
        if (isRefresh) {
            from = 0;
        }
        if (dataList != null && !dataList.isEmpty()) {
            from += dataList.size();
            boolean isLastPage = dataList.size() < rowsCount;
            if (isRefresh) {
                getMvpView().onRefreshListData(dataList, isLastPage);
            } else {
                getMvpView().onGetMoreListData(dataList, isLastPage);
            }
        } else if (isRefresh || from == 0) {
            getMvpView().onNoData();
        } else {
            getMvpView().onNoMoreData();
        }
    }

    public void handleCallBackWithDataList(List<T> dataList, boolean isRefresh, int totalCount) {
        handleCallBackWithDataList(dataList, isRefresh);
    }
}
