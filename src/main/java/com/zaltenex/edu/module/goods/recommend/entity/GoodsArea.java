package com.zaltenex.edu.module.goods.recommend.entity;

/**
 * An area a physical goods group is sold in.
 */
public class GoodsArea {
    public long id;
    public String name;
}
