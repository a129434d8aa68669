package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class ExchangeCouponRes extends BaseRes {
    public Data data;

    /** The coupon the exchange gave the user. */
    public static class Data {
        public long couponInstId;
    }
}
