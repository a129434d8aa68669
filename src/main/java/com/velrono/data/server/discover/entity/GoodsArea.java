package com.velrono.data.server.discover.entity;

/** A region a goods is sold for. */
public class GoodsArea {
    public int id;
    public String name;
}
