/*
 * Declares the view and presenter sides of the coupon detail screen. The presenter offers three
 * loads, each taking a session token and a long id. The view receives a coupon id, goods groups, a
 * GoodsGroupStore, an empty state, errors or a request to hide its content.
 */
package com.zaltenex.newclass.coupon.detail;

import androidx.annotation.NonNull;
import app.goods.GoodsGroupStore;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

public interface CouponDetailContract {

    interface CouponDetailView extends MvpView{
        void showGoodsError(@NonNull Throwable t);
        void showGoodsGroups(@NonNull List<GoodsGroupListBean> goodsGroups);
        void showCouponId(long couponId);

        void showLoadError(@NonNull Throwable t);

        void showCouponEmpty();

        void showCouponDetail(@NonNull GoodsGroupStore store);

        void hideContent();
    }

    interface CouponDetailPresenterApi<V extends MvpView> extends MvpPresenter2<V> {
        void loadDetailByGoods(@NonNull String token, long goodsId);

        void loadDetailByCoupon(@NonNull String token, long couponId);
        void loadDetailByCode(@NonNull String token, long couponId);

    }
}
