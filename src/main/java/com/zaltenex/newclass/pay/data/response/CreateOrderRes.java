package com.zaltenex.newclass.pay.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** A new order: its id and code, to pay it with. */
public class CreateOrderRes extends BaseRes {
    public CreateOrderDataBean data;

    public static class CreateOrderDataBean {
        public long buyOrderId;
        public String buyOrderCode;
        /** 1 when nothing is left to pay (e.g. all of it paid with credits). */
        public int isAllPayed;
    }
}
