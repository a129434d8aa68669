package com.velrono.data.server.goodsdetail.entity;

/** A promotion ambassador shown rolling on the goods detail. */
public class GoodsDetailDistributionRollItem {
    public String nickName;
    public String avatar;
    public String content;
}
