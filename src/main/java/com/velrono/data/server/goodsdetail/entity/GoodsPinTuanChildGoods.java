package com.velrono.data.server.goodsdetail.entity;

import java.util.List;

/** A goods that a group buy can be started with. */
public class GoodsPinTuanChildGoods {
    public int goodsId;
    public String name;
    public float price;
    public float userMemberPrice;
    /** The goods' price in a group buy. */
    public float pinTuanPrice;
    public int isMemberSales;
    public List<Integer> areaIds;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public float getUserMemberPrice() {
        return userMemberPrice;
    }

    public int getIsMemberSales() {
        return isMemberSales;
    }

    public List<Integer> getAreaIds() {
        return areaIds;
    }
}
