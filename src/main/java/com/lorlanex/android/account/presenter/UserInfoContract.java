/*
 * Pairs a user-info screen with a presenter that loads dictionary data by type id; the
 * showProgress flag given to loadDicList is handed back to showDicList or showLoadError, so the
 * view knows whether a loading indicator was raised for that call.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

public interface UserInfoContract {
    interface UserInfoPresenter<V extends UserInfoView> extends MvpPresenter2<V> {

        /**
         * 加载用户信息字典数据
         *
         * @param typeIds 数据类型 id 列表
         */
        void loadDicList(int[] typeIds, boolean showProgress);
    }

    interface UserInfoView extends MvpView {

        /**
         * 展示用户信息字典数据
         *
         * @param data 字典数据
         */
        void showDicList(UserInfoDicListBean data, boolean showProgress);

        /**
         * 加载失败提示
         *
         * @param error 错误
         */
        void showLoadError(Throwable error, boolean showProgress);

    }
}
