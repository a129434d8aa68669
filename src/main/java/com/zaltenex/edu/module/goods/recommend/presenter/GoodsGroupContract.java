package com.zaltenex.edu.module.goods.recommend.presenter;

import app.events.PresenterContract;
import app.events.PresenterView;
import screen.DialogOrientation;
import com.zaltenex.edu.base.model.UrlParamsModel;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsArea;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsDataPackage;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupMultiSpecificationBean;

import java.util.List;

/**
 * Contract between the goods group panel and its presenter.
 */
public class GoodsGroupContract {

    /**
     * Presenter side: loads, refreshes and opens groups, and records the purchase state.
     */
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

    /**
     * View side: shows lists, details, loading, error, cart and explain state for groups.
     */
    public interface GoodsGroupView extends PresenterContract<GoodsGroupPresenter> {

        /**
         * Receives the whole list to show.
         */
        void showGroupList(List<GoodsGroupListBean> groupInfos);

        void hideGroups();

        /**
         * 显示课程数据的解锁
         */
        void showUnlockState(boolean refresh, String groupIds, int status);

        /**
         * 课程数据加载失败
         */
        void showError(Throwable e);

        void showLoading();

        void showShoppingCart(boolean show);

        /**
         * Takes the same arguments as refreshGroupDetail. Keep the two signatures in step.
         */
        void showGroupDetail(GoodsGroupListBean goodsGroupListBean, List<GoodsGroupMultiSpecificationBean> goodsGroupMultiSpecificationBeans, List<GoodsArea> goodsAreas, boolean specialCategoryGroupOrder);

        void refreshGroupDetail(GoodsGroupListBean goodsGroupListBean, List<GoodsGroupMultiSpecificationBean> goodsGroupMultiSpecificationBeans, List<GoodsArea> goodsAreas, boolean specialCategoryGroupOrder);

        /**
         * 强制刷新购物车
         */
        void forceRefresh(boolean isLiving);

        /**
         * Ids are passed as a raw long array, the same form the goods presenter receives from its
         * listeners.
         */
        void updateIds(long[] ids);

        boolean isRunning();

        /**
         * 屏幕方向变化
         */
        void onScreenOrientationChanged(DialogOrientation dialogOrientation);

        /**
         * Takes the shared url parameter model that is used when building requests.
         */
        void updateUrlParams(UrlParamsModel urlParams);

        void refresh();

        /**
         * 更新是否收到讲解数据
         */
        void setExplainReceived(boolean received);

        void hideExplain();

        void showExplain();
    }
}
