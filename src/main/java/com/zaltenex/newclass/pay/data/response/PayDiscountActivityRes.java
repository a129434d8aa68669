/*
 * Response whose data lists PayFreeInterestInfo activities, each with a type (2 for interest-free
 * instalments) and the periods it covers.
 */
package com.zaltenex.newclass.pay.data.response;

import java.util.List;

import com.zaltenex.newclass.pay.data.entity.PayFreeInterestInfo;

import com.lorlanex.android.platform.server.BaseRes;

public class PayDiscountActivityRes extends BaseRes {
    public List<PayFreeInterestInfo> data;

    public List<PayFreeInterestInfo> getData() {
        return data;
    }
}
