package com.zaltenex.edu.module.goods.recommend.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the room's goods panel and its goods groups; type 1 names it by its alias.
 */
public class BaseCategoryGroupInfo {
    private int id;
    private String name;
    private String alias;
    private int type;
    private List<GoodsGroupListBean> goodsGroupList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public int getType() {
        return type;
    }

    public List<GoodsGroupListBean> getGoodsGroupList() {
        return goodsGroupList;
    }
}
