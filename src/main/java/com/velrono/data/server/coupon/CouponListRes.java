/*
 * Carries a list of CouponDetail in data; getData returns that same list, null until set.
 */
package com.velrono.data.server.coupon;

import com.lorlanex.android.platform.server.BaseRes;

public class CouponListRes extends BaseRes {

    public java.util.List<com.velrono.data.server.coupon.entity.CouponDetail> data;

    public java.util.List<com.velrono.data.server.coupon.entity.CouponDetail> getData() {
        return data;
    }
}
