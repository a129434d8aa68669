/*
 * Describes one goods that a group buy can start with, and can be shown in flow lists as a
 * FlowListItemBean. Its public fields are also read through getters.
 */
package com.velrono.data.server.goodsdetail.entity;

import com.velrono.data.server.entity.FlowListItemBean;

import java.util.List;

/** A goods that a group buy can be started with. */
public class GoodsPinTuanChildGoods implements FlowListItemBean {
    public int goodsId;
    public String name;
    public float price;
    public float userMemberPrice;
    /** The goods' price in a group buy. */
    public float pinTuanPrice;
    public int isMemberSales;
    public List<Integer> areaIds;
    public String alias;
    public long startTime;
    public long endTime;
    /**
     * Starts as true, so a goods counts as enabled unless something sets this field to false.
     */
    public boolean enable = true;
    public List<GoodsServiceInfo> serviceList;
    public List<GoodsGiftInfo> giftList;

    public String getAlias() {
        return alias;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public float getPinTuanPrice() {
        return pinTuanPrice;
    }

    /**
     * Returns price, the goods' normal price, so callers can show it beside pinTuanPrice.
     */
    public float getOriginalPrice() {
        return price;
    }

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
