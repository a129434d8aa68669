package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** A withdrawal request of the commission: the request's id, to name its bank card. */
public class DistributionCommissionRes extends BaseRes {

    public CommissionApply data;

    public static class CommissionApply {
        public boolean success;
        public String requestId;
        public float amount;
        public String cardId;

        public boolean isSuccessful() {
            return success;
        }
    }
}
