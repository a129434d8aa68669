/*
 * Lists PayMethodInfo channels in data; PayTypeLayoutQT.setPayMethods adds a row for each after
 * the named types.
 */
package com.zaltenex.newclass.pay.data.response;

import com.zaltenex.newclass.pay.data.entity.PayMethodInfo;

import java.util.List;

import com.lorlanex.android.platform.server.BaseRes;

public class PayMethodListRes extends BaseRes {
    public List<PayMethodInfo> data;

    public List<PayMethodInfo> getData() {
        return data;
    }
}
