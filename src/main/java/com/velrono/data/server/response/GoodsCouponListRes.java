package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserCouponBean;

import java.util.List;

/** The user's coupons for an order: those that apply to its goods and price, and the others. */
public class GoodsCouponListRes extends BaseRes {
    public CouponListData data;

    public static class CouponListData {
        private List<UserCouponBean> availableCouponList;
        private List<UserCouponBean> unavailableCouponList;

        public List<UserCouponBean> getAvailableCouponList() {
            return availableCouponList;
        }

        public List<UserCouponBean> getUnavailableCouponList() {
            return unavailableCouponList;
        }
    }
}
