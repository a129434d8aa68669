package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The sum of an account's trades of one type over a time range. */
public class DistributionTradeSumRes extends BaseRes {

    public TradeSum data;

    public static class TradeSum {
        public float amount;
        public int count;
    }
}
