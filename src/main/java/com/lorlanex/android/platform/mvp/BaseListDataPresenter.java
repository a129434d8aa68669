package com.lorlanex.android.platform.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter of a paged list: the first page (from 0) again, or the next one, onePageCount rows a
 * page; the rows loaded so far are kept in dataList.
 */
public abstract class BaseListDataPresenter<T, V extends MvpListView<T>> extends BasePresenter<V>
        implements MvpPresenter<V> {

    protected final List<T> dataList = new ArrayList<>();
    private final int onePageCount = 10;
    private int from;

    /** Loads the page that starts at getFrom(). */
    public abstract void getData(boolean showLoading, boolean isRefresh);

    @Override
    public void getRefreshDataList() {
        from = 0;
        dataList.clear();
        getData(true, true);
    }

    @Override
    public void getNextPageDataList() {
        from = dataList.size();
        getData(false, false);
    }

    /** Keeps the page's rows and tells the view: a short page is the last one. */
    public void handleCallBackWithDataList(List<T> dataListFromResult, boolean isRefresh) {
        if (!dataListFromResult.isEmpty()) {
            dataList.addAll(dataListFromResult);
            if (isRefresh) {
                getMvpView().onRefreshListData(dataListFromResult, dataListFromResult.size() < onePageCount);
            } else {
                getMvpView().onGetMoreListData(dataListFromResult, dataListFromResult.size() < onePageCount);
            }
        } else if (dataList.isEmpty()) {
            getMvpView().onNoData();
        } else {
            getMvpView().onNoMoreData();
        }
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getFrom() {
        return from;
    }

    public int getRowsCount() {
        return onePageCount;
    }

    public int getOnePageCount() {
        return onePageCount;
    }
}
