package com.velrono.data.server.entity;

/** One specification (a goods) of a goods group, with its price and schedule type. */
public class GoodsGroupMultiSpecificationBean implements FlowListItemBean {
    public int id;
    public int goodsId;
    public String name;
    public String alias;
    public float salePrice;
    public float promoteSalePrice;
    /** The price before the sale. */
    public float price;
    /** The member's price, 0 when the goods has none. */
    public float userMemberPrice;
    public int scheduleType = 1;
    public int state;

    public int getGoodsId() {
        return goodsId;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public float getPromoteSalePrice() {
        return promoteSalePrice;
    }

    public int getScheduleType() {
        return scheduleType;
    }
}
