package com.velrono.data.server.goodsdetail.entity;

/** A goods group's place on the hot list (1 the top). */
public class GoodsGroupRank {
    public int goodsGroupId;
    public int rankNum;
}
