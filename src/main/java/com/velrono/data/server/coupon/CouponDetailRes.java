/*
 * Carries one CouponDetail in data; getData returns that field, null until set.
 */
package com.velrono.data.server.coupon;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.coupon.entity.CouponDetail;

public class CouponDetailRes extends BaseRes {
    public CouponDetail data;

    public CouponDetail getData() {
        return data;
    }
}
