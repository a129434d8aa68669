package com.velrono.data.server.goodsdetail.entity;

/** A gift that comes with a goods. */
public class GoodsGiftInfo {
    public int id;
    public String name;
    public float price;
}
