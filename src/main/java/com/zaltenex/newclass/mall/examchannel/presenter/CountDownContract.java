/*
 * Pairs an exam-countdown view with a presenter that loads the countdown, either by category or by
 * category, region and sub-category, and delivers it to showCountDown or showError.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import com.velrono.data.server.response.CountDownRes;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

public interface CountDownContract {

    interface CountDownView extends MvpView {

        /**
         * On the region path the bean may be null when the server reports success without data.
         */
        void showCountDown(CountDownRes.CountDownDataBean bean);

        void showError(Throwable e);
    }

    interface CountDownPresenter<V extends MvpView> extends MvpPresenter2<V> {

        /**
         * 获取考试倒计时
         */
        void loadCountDown(int categoryId);

        /**
         * 根据地区获取考试倒计时
         */
        void loadCountDownForCategory(int categoryId, long regionId, int csCategoryId);
    }

}
