package com.zaltenex.newclass.pay.data.response;

import java.util.List;

import com.lorlanex.android.platform.server.BaseRes;

public class PayDiscountActivityRes extends BaseRes {
    public List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
