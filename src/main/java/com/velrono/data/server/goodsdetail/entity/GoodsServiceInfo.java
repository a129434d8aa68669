package com.velrono.data.server.goodsdetail.entity;

/** A service that comes with a goods (e.g. answering questions), with what it gives. */
public class GoodsServiceInfo {
    public String name;
    public String desc;
}
