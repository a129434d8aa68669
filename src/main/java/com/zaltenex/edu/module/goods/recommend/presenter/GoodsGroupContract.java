/*
 * Declares the two sides of a goods group panel. The presenter side fetches groups from an id
 * string, refreshes them, opens purchase pages and records purchase state. The view side is driven
 * with group lists, errors, loading changes, multi-specification goods and screen orientation.
 * Each interface is typed by the other through PresenterView and PresenterContract, so an
 * implementation of one pairs with an implementation of the other.
 */
package com.zaltenex.edu.module.goods.recommend.presenter;

import app.events.PresenterContract;
import app.events.PresenterView;
import orientation.DialogOrientation;
import com.zaltenex.edu.base.model.UrlParamsModel;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsArea;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsDataPackage;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupMultiSpecificationBean;

import java.util.List;

public class GoodsGroupContract {

    public interface GoodsGroupPresenter extends PresenterView<GoodsGroupView> {

        boolean hasData();

        /**
         * 刷新数据
         */
        void refreshData();

        /**
         * 请求课程数据
         */
        void requestGroups(String ids);

        /**
         * 打开网页购买
         */
        void openUrl(String url);

        /**
         * 设置购买状态
         */
        void setPurchased(boolean purchased);

        GoodsDataPackage getDataPackage();
    }

    public interface GoodsGroupView extends PresenterContract<GoodsGroupPresenter> {

        void showGroupList(List<GoodsGroupListBean> groupInfos);

        void hideGroups();

        /**
         * Whether the user's coupons can be opened from the panel.
         */
        void setSearchButtonVisible(boolean isVisible);

        /**
         * 课程数据加载失败
         */
        void showError(Throwable e);

        void onLoadingChanged(boolean isLoading);

        /**
         * Shows the panel; true clears what it showed before.
         */
        void display(boolean needClearContent);

        void close();

        void hideMultiGoodsLoading();

        /**
         * Reports one outcome as a success flag, a message and an int action code; the contract
         * does not fix which action values exist.
         */
        void handleResult(boolean success, String message, int action);

        /**
         * Takes the same arguments as refreshMultiGoods. Keep the two signatures in step.
         */
        void showMultiGoods(GoodsGroupListBean goodsGroupListBean, List<GoodsGroupMultiSpecificationBean> goodsGroupMultiSpecificationBeans, List<GoodsArea> goodsAreas, boolean specialCategoryGroupOrder);

        void refreshMultiGoods(GoodsGroupListBean goodsGroupListBean, List<GoodsGroupMultiSpecificationBean> goodsGroupMultiSpecificationBeans, List<GoodsArea> goodsAreas, boolean specialCategoryGroupOrder);

        /**
         * Takes ids as long[], unlike requestGroups on the presenter, which takes a single String.
         */
        void updateIds(long[] ids);

        boolean isRunning();

        /**
         * 屏幕方向变化
         */
        void onScreenOrientationChanged(DialogOrientation dialogOrientation);

        /**
         * Receives the request parameters as one UrlParamsModel object rather than as separate
         * values.
         */
        void updateUrlParams(UrlParamsModel urlParams);

        void refresh();
    }
}
