/*
 * Pairs the credit home header view with its presenter, which HeaderPresenterImpl implements.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.integration.entity.IntegrationHeaderModel;
import com.lorlanex.android.platform.mvp.ErrorHandlerView;
import com.lorlanex.android.platform.mvp.MvpPresenter2;

import java.util.List;

public interface IntegrationHeaderContract {
    /**
     * The header and goods list arrive through separate callbacks. Goods-list failures use
     * onGoodsListError, and header failures use the inherited error handling.
     */
    interface HeaderView extends ErrorHandlerView {
        void showHeader(IntegrationHeaderModel headerModel);

        void showGoodsList(List<IntegrationGoods> goodsList);

        void onGoodsListError(Throwable error);
    }

    interface HeaderPresenter<V extends HeaderView> extends MvpPresenter2<V> {

        void loadHeader(String userId, boolean showLoading);

        void loadGoodsList(String userId, int type);
    }
}
