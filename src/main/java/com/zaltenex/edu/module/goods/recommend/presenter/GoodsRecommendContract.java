/*
 * Pairs a recommendation view, which shows a group list, a loading state, an empty state and
 * orientation changes, with a presenter that reports the current screen orientation; each
 * interface is typed by the other.
 */
package com.zaltenex.edu.module.goods.recommend.presenter;

import app.events.PresenterContract;
import app.events.PresenterView;
import orientation.DialogOrientation;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

/**
 * 课程推荐相关Contract
 *
 */
public class GoodsRecommendContract {

    public interface RecommendView extends PresenterContract<RecommendPresenter> {
        void showGroupList(GoodsGroupListBean goodsGroupListBean);

        void showLoading();
        void showEmpty();
        void onScreenOrientationChanged(DialogOrientation orientation);
    }

    public interface RecommendPresenter extends PresenterView<RecommendView> {
        DialogOrientation getScreenOrientation();
    }
}
