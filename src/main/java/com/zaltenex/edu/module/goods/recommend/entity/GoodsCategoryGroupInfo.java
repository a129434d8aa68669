package com.zaltenex.edu.module.goods.recommend.entity;

/** A category of the room's goods panel (type 0), placed by its sort value. */
public class GoodsCategoryGroupInfo extends BaseCategoryGroupInfo {
    private int sort;

    public int getSort() {
        return sort;
    }
}
