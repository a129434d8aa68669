package com.zaltenex.edu.module.goods.recommend.entity;

/**
 * One goods of a goods group, as the specification dialog offers it.
 */
public class GoodsInfo {
    private int goodsId;
    private String name;
    private float price;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }
}
