/*
 * Declares the package-private pair used by GoodsPresenter. The presenter side only pushes group
 * play state and opens a shopping URL. The view side receives the presenter's updates: selected,
 * locked and ignored id arrays, group info, refresh control, URL parameters, goods content and
 * orientation. isShowing is its one query, which GoodsPresenter uses to decide whether to clear
 * group info when the current group is removed.
 */
package com.zaltenex.edu.module.goods.view;

import app.events.PresenterContract;
import app.events.PresenterView;
import orientation.DialogOrientation;
import com.zaltenex.edu.base.model.GoodsGroupInfoModel;
import com.zaltenex.edu.base.model.UrlParamsModel;

/**
 * 商品相关显示Contract单元
 */
public class GoodsViewContract {

    interface GoodsViewPresenter extends PresenterView<GoodsView> {
        void refreshGroups();
        void openShopping(String url);
    }

    interface GoodsView extends PresenterContract<GoodsViewPresenter> {
        /**
         * 显示购物车
         *
         * @param open 是否立即打开购物车
         */
        void showShoppingCart(boolean open);

        void onRefreshCancelled();

        /**
         * 显示商品组相关信息
         */
        void showGroupInfo(GoodsGroupInfoModel groupInfoModel);

        /**
         * 显示并根据isPlaying与playStatus来设置相应动画状态
         * @param isPlaying
         * @param playStatus
         */
        void showPlayState(boolean isPlaying, String groupIds, int playStatus);

        /**
         * GoodsPresenter passes true for a RefreshGoodsEvent-driven refresh and false for
         * refreshes driven by ids or the interval.
         */
        void forceRefresh(boolean isLiving);

        /**
         * 显示选择掉的商品id
         *
         */
        void showSelectedIds(long[] selectedIds);

        void showGoodsTip(boolean show);

        void showLockedIds(long[] lockedIds);

        /**
         * 屏幕方向变化
         */
        void onScreenOrientationChanged(DialogOrientation dialogOrientation);

        /**
         * 显示过滤掉的商品id
         */
        void showIgnoredIds(long[] ignoredIds);

        /**
         *  更新譬如userid之类的参数
         */
        void updateUrlParams(UrlParamsModel urlParams);

        void showGoods(String content);

        /**
         * 面板是否已打开
         */
        boolean isShowing();
    }
}
