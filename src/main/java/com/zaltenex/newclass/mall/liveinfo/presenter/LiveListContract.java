package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * LiveListPresenter pages by offset, and loadLiveList uses the current offset. Call reset before a
 * pull refresh, or the refresh requests the last loaded page.
 */
public interface LiveListContract {

    /**
     * 直播列表View
     */
    interface LiveListView {

        /**
         * 更新直播列表
         * @param data
         */
        void showLiveList(List<GoodsLiveDetailBean> data);

        /**
         * 追加直播列表
         * @param data
         */
        void appendLiveList(List<GoodsLiveDetailBean> data);

        /**
         * 请求出错
         * @param isRefresh 是否是下拉刷新的请求
         */
        void onRequestFailed(boolean isRefresh);

        /**
         * 直播列表为空
         */
        void onNoData();

        /**
         * 设置加载更多是否可用
         * @param isLoadFinish 是否加载完毕
         */
        void setLoadMoreEnabled(boolean isLoadFinish);

        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 隐藏加载
         */
        void hideLoading();


        /**
         * Requests are added to this container, so disposing it cancels loads still in flight.
         */
        CompositeDisposable getCompositeSubscription();
    }

    /**
     * 加载直播列表
     * @param showLoadingEnable 是否显示加载转圈
     * @param isPullRefresh 是否是下拉刷新
     */
    void loadLiveList(boolean showLoadingEnable, boolean isPullRefresh, int categoryId);

    /**
     * 加载更多
     */
    void loadMore(int categoryId);

    /**
     * 重置请求参数
     */
    void reset();
}
