package com.zaltenex.newclass.pay.data.entity;

import com.velrono.data.server.entity.GoodsGroupListBean;

/** The parts of an order. */
public class OrderDetail {

    /** One goods of an order; goodsGroupBean is filled by the order list from the goods groups. */
    public static class BuyOrderDetailListBean {
        public int goodsId;
        public String goodsName;
        public double price;
        public int goodsGroupId;
        public GoodsGroupListBean goodsGroupBean;
    }

    /** The order's shipping address. */
    public static class AddressBean {
        public String name;
    }
}
