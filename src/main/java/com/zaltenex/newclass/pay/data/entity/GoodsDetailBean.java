package com.zaltenex.newclass.pay.data.entity;

/** A bought goods as the pay-success page checks it: its schedule and business types. */
public class GoodsDetailBean {
    public long id;
    public String name;
    public int scheduleType;
    public int goodsBusinessType;
}
