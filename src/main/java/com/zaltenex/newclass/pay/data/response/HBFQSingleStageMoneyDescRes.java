/*
 * Response carrying one pay type string, read with getPayType and replaced with setPayType.
 */
package com.zaltenex.newclass.pay.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class HBFQSingleStageMoneyDescRes extends BaseRes {
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
