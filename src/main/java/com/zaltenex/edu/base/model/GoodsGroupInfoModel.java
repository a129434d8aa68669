package com.zaltenex.edu.base.model;

import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

/**
 * The goods group a live room click is about, as the click statistics carry it.
 */
public class GoodsGroupInfoModel {
    public long id;
    public String name;

    public static GoodsGroupInfoModel getInstance(GoodsGroupListBean bean) {
        GoodsGroupInfoModel model = new GoodsGroupInfoModel();
        model.id = bean.id;
        model.name = bean.name;
        return model;
    }
}
