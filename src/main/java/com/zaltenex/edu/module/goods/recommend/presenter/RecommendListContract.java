/*
 * Pairs a goods recommendation list view, which shows a SectionPairList or an error, with a
 * presenter that is handed the ids to show as integers; the presenter is generic over any MvpView.
 */
package com.zaltenex.edu.module.goods.recommend.presenter;

import com.zaltenex.edu.module.goods.recommend.list.SectionPairList;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import androidx.annotation.NonNull;

public final class RecommendListContract {

    /**
     * 商品列表推荐UI层
     */
    public interface RecommendListView extends MvpView {
        void showList(@NonNull SectionPairList sectionPairList);
        void showError(@NonNull Throwable throwable);
    }

    public interface RecommendListPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void showIds(@NonNull List<Integer> ids);
    }
}
