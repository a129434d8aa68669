package com.zaltenex.newclass.pay.data.entity;

import com.velrono.data.server.entity.GoodsGroupListBean;

/** The parts of an order. */
public class OrderDetail {

    /** One goods of an order; goodsGroupBean is filled by the order list from the goods groups. */
    public static class BuyOrderDetailListBean {
        public int goodsId;
        public String goodsName;
        public double price;
        public String alias;
        public GoodsDetailBean goods;
        public boolean needExpress;
        public int goodsGroupId;
        public GoodsGroupListBean goodsGroupBean;

        /** The goods is shipped (books, materials). */
        public boolean isNeedExpress() {
            return needExpress;
        }
    }

    /** The order's shipping address. */
    public static class AddressBean {
        public String name;
    }
}
