package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

/** An exchange of credits for a coupon: the user's new coupon. */
public class ExchangeCouponRes extends BaseRes {
    public ExchangeCouponData data;

    public static class ExchangeCouponData {
        public long couponInstId;
    }
}
