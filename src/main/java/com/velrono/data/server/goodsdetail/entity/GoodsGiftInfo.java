package com.velrono.data.server.goodsdetail.entity;

/** A gift that comes with a goods. */
public class GoodsGiftInfo {
    public int id;
    public String name;
    public float price;
    /** 0 a book, 1 a course, 2 anything else. */
    public int giftType;

    public String getName() {
        return name;
    }

    public int getGiftType() {
        return giftType;
    }
}
