/*
 * Pairs the exam-channel home view with a presenter that loads the combined home data once per
 * category and then pages in more goods groups.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import model.WechatSaleEvent;

import java.util.List;

public interface ExamChannelContract {

    interface ExamChannelView extends MvpView {

        /**
         * Receives one aggregate event carrying banners, live list, banner list, course groups,
         * goods groups and bind data.
         */
        void showHomeData(WechatSaleEvent renviNixEvent);

        void showGoodsList(List<GoodsGroupListBean> goodsGroup);

        void showEmptyView();

        void onError(Throwable e);

        /**
         * Called when a goods page comes back empty and fewer than a full page has been loaded in
         * total.
         */
        void onNoData();

        /**
         * Called when a page returns fewer items than a full page, or an empty page follows at
         * least one full page.
         */
        void onNoMoreData();
    }

    interface ExamChannelPresenter<V extends MvpView> extends MvpPresenter2<V> {

        /**
         * 获取首页数据
         *
         * @param categoryId 分类id
         */
        void loadHomeData(int categoryId, String source);

        /**
         * 获取更多好课
         */
        void loadMoreGoods(int categoryId);



    }

}
