package com.zaltenex.edu.module.goods.recommend.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's goods as the panel shows them: all goods groups, and the categories that sort them.
 */
public class GoodsDataPackage {
    private List<GoodsGroupListBean> allGoodsList = new ArrayList<>();
    private List<BaseCategoryGroupInfo> categoryList = new ArrayList<>();

    public List<GoodsGroupListBean> getAllGoodsList() {
        return allGoodsList;
    }

    public void setAllGoodsList(List<GoodsGroupListBean> allGoodsList) {
        this.allGoodsList = allGoodsList;
    }

    public List<BaseCategoryGroupInfo> getCategoryList() {
        return categoryList;
    }
}
