package com.zaltenex.edu.module.goods.recommend.entity;

import java.util.List;

/**
 * One specification of a goods group (e.g. a term) and its goods to choose from.
 */
public class GoodsGroupMultiSpecificationBean {
    public String name;
    public List<GoodsInfo> goodsList;
}
