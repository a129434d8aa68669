package com.lorlanex.android.tiku.activity.solution;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface GoodsGroupContract {

    /**
     * Loads goods groups for a question box and paper; results come back through showGoodsGroups.
     */
    interface GoodsGroupPresenter<V extends MvpView> extends MvpPresenter2<V> {

        /**
         * 查询商品
         */
        void loadGoodsGroups(@NonNull String boxId, int paperId);
    }

    interface GoodsGroupView extends MvpView {

        /**
         * 展示 加载到的商品
         */
        void showGoodsGroups(@NonNull GoodsGroupListBean data);

        /** The number of topics the recommendation's share counts. */
        default void setTopicCount(int topicCount) {
        }

    }
}
