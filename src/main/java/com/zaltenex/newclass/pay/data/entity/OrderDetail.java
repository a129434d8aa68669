package com.zaltenex.newclass.pay.data.entity;

/** The parts of an order. */
public class OrderDetail {

    /** One goods of an order. */
    public static class BuyOrderDetailListBean {
        public int goodsId;
        public String goodsName;
        public double price;
    }
}
