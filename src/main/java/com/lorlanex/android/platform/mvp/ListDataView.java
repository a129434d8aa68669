package com.lorlanex.android.platform.mvp;

import java.util.List;

/**
 * 已经废弃，不要再使用
 */
@Deprecated
public interface ListDataView<T> extends MvpView {

    /**
     * 刷新数据成功时
     *
     * @param list 列表数据
     */
    void showRefreshData(List<T> list);

    /**
     * 加载更多 数据成功时
     *
     * @param list 列表数据
     */
    void showMoreData(List<T> list);

    /**
     * @param isRefresh true 刷新数据 false 加载更多
     */
    void onError(boolean isRefresh, Throwable e);

    /**
     * 数据为空
     */
    void onNoData();

    /**
     * 完成时
     */
    void onFinish(boolean isRefresh);

}
