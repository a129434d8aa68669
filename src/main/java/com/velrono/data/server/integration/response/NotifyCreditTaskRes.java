/*
 * Carries the credit a finished task earned, wrapped in CreditResult under data.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class NotifyCreditTaskRes extends BaseRes {

    public CreditResult data;

    /**
     * Gives null when the reply set no data, so check it before calling getCredit.
     */
    public CreditResult getData() {
        return data;
    }

    /** The credit (points) the finished task gained. */
    public static class CreditResult {
        public int credit;

        public int getCredit() {
            return credit;
        }
    }
}
