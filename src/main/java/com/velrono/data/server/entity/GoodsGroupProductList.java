package com.velrono.data.server.entity;

import java.util.List;

/** The lessons of one product of a goods, by exam category. */
public class GoodsGroupProductList {
    public int goodsId;
    public int categoryId;
    public String categoryName;
    public GoodsGroupProductBean goodsProductBean;
    public List<GoodsGroupProductBean> lessons;

    public static class GoodsGroupProductBean {
        public int id;
        public String name;
        public int lessonCount;
    }
}
