/*
 * Callbacks a discover list screen receives for refresh, load-more, empty, end-of-list and error
 * outcomes, under a disposable lifecycle.
 */
package com.zaltenex.newclass.discover.base;

import java.util.List;

public interface DiscoverListView<T> extends DisposableLifecycle {
    void onNoData();

    void onRefreshData(List<T> result);

    void onError(Throwable throwable);

    void onLoadMoreData(List<T> result);

    void onNoMoreData();
}
