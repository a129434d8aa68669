/*
 * Presenter API for the paged coupon list, with the nested CouponListView it reports to. Callers
 * reset before a clean load and call loadNextPage for each further page.
 */
package com.zaltenex.newclass.coupon.presenter;

import com.velrono.data.server.entity.TypeUserCouponBeanList;

public interface CouponListContract {

    /**
     * 加载优惠券信息
     */
    void loadCoupons(int type, boolean clean);

    /**
     * 设置优惠券类型
     *
     * @param type
     */
    void setCouponType(int type);

    /**
     * Requests the page after the last one asked for.
     */
    void loadNextPage();

    void reset();

    public interface CouponListView {

        void showCoupons(TypeUserCouponBeanList page);

        void showError(Throwable throwable);

        void appendCoupons(TypeUserCouponBeanList page);

        void showNoMoreData();

        void showLoadMoreError();

        void showEmpty();

        void showLoading();

        void hideLoading();

        void finishWithNoMoreData(boolean isRefresh);
    }
}
