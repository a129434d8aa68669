package com.lorlanex.android.platform.mvp;

/**
 * A presenter of a paged list: the first page again, or the next one.
 */
public interface MvpPresenter<V extends MvpView> extends MvpPresenter2<V> {

    void getRefreshDataList();

    void getNextPageDataList();
}
