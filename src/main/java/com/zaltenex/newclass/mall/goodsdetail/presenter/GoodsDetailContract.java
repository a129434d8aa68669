/*
 * Pairs a presenter with a View2. The presenter is bound to the view through its type parameter
 * and is told when one goods item loads or fails. The View2 shows load errors, collection status,
 * goods errors and price state for a goods id.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;

public interface GoodsDetailContract {

    interface Presenter<V extends View2> extends MvpPresenter2<V> {

        void onGoodsLoaded(int goodsId, boolean isLocation);

        void onGoodsFailed(int goodsId);
    }

    interface View2 extends MvpView {

        void showLoadError(@NonNull Throwable e);

        void showGoodsStatus(boolean isCollected, int goodsId);

        void showGoodsError(boolean isAdd, int goodsId, @NonNull Throwable e);

        void showGoodsPrice(boolean status, int goodsId);
    }

}
