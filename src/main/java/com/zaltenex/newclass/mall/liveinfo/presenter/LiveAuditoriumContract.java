package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.TotalAuditoriumTypeLiveList;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Pairs the live hall screen with its presenter. The presenter loads category live lists and
 * banners and pushes the results into LiveAuditoriumView, along with loading, refreshing and
 * has-more state. loadLiveList fills the list, loadAuditoriums loads more, and reset puts the
 * parameters back.
 */
public interface LiveAuditoriumContract {

    /**
     * 展示直播大厅View
     */
    interface LiveAuditoriumView {

        /**
         * 展示各二级分类的直播列表
         * @param data
         */
        void showAuditoriums(List<TotalAuditoriumTypeLiveList> data);

        /**
         * 追加直播大厅列表
         * @param data
         */
        void appendAuditoriums(List<TotalAuditoriumTypeLiveList> data);

        /**
         * 直播大厅列表为空
         */
        void onNoData();

        /**
         * 展示Banner
         * @param data
         */
        void showBanners(List<NewBanner> data);

        /**
         * 设置直播大厅是否还有更多数据
         * @param hasMore
         */
        void setHasMore(boolean hasMore);

        /**
         * Supplied by the view so the presenter can add its requests to it.
         */
        CompositeDisposable getCompositeSubscription();

        void showLoadingView();

        void hideLoadingView();


        void setRefreshing(boolean refresh);
    }

    /**
     * 加载直播大厅
     * @param token
     */
    void loadLiveList(boolean showLoading, boolean isRefresh, String token);

    /**
     * 加载banner
     */
    void loadBanners();

    /**
     * 加载更多直播大厅
     *
     * @param token
     */
    void loadAuditoriums(String token);

    /**
     * 重置所有参数
     */
    void reset();
}
