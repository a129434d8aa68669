package com.zaltenex.edu.module.goods.recommend.list;

import androidx.annotation.DrawableRes;

import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

import java.util.List;

/**
 * A card that shows one goods group and counts its sale down.
 */
public interface GoodsCardView2 {
    void bindGoods(GoodsGroupListBean bean);

    void refreshBean(GoodsGroupListBean bean);

    void updateWithPayloads(GoodsGroupListBean bean, List<Object> payload);

    void updateCountDown(GoodsGroupListBean bean);

    void setItemBackground(@DrawableRes int background);
}
