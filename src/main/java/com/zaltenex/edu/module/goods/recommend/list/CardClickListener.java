package com.zaltenex.edu.module.goods.recommend.list;

import android.view.View;

import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

/**
 * Told when a goods card's buy target is tapped.
 */
public interface CardClickListener {
    void onBuyClick(View itemView, GoodsGroupListBean bean);
}
