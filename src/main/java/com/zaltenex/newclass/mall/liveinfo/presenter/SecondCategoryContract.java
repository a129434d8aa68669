/*
 * Connects a second-category picker view with a loader that takes a refresh flag and a token. The
 * view receives full or appended category lists, errors and loading-state changes.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.entity.SecondCategoryWindowBean;

import java.util.List;

public interface SecondCategoryContract {

    interface SecondCategoryView {

        void setCategories(List<SecondCategoryWindowBean> data);

        void appendCategories(List<SecondCategoryWindowBean> data);

        void showCategoryError(Throwable e);

        void showLoadingView();

        void hideLoadingView2();

        void onCategoriesRefreshed();
    }

    void loadSecondCategories(boolean isRefresh, String token);
}
