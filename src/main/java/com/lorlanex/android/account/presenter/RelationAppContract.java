/*
 * Pairs the related-apps screen with its presenter: loadRelationApps fetches the list for a token,
 * and the view receives either the list through showRelationApps or the failure through showError.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.account.response.HqRelationAppBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import androidx.annotation.NonNull;

public interface RelationAppContract {
    interface RelationAppView extends MvpView {

        /**
         * 展示账户关联应用列表
         *
         * @param relationApps 关联应用列表
         */
        void showRelationApps(@NonNull List<? extends HqRelationAppBean> relationApps);

        /**
         * 加载失败提示
         *
         * @param error 错误
         */
        void showError(@NonNull Throwable error);
    }

    /**
     * V is bounded only by MvpView, so nothing in this contract ties the presenter to
     * RelationAppView.
     */
    interface RelationAppPresenter<V extends MvpView> extends
        MvpPresenter2<V> {

        /**
         * 加载关联应用列表
         *
         * @param token 用户 token
         */
        void loadRelationApps(@NonNull String token);
    }
}
