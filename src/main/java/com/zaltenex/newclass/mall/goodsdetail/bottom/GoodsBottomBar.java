package com.zaltenex.newclass.mall.goodsdetail.bottom;

import android.content.Context;
import android.view.ViewGroup;

import com.velrono.data.server.entity.GoodsGroupDetailBean;

/** Puts a goods detail bottom bar for the goods into the parent. */
public interface GoodsBottomBar {
    void renderPrice(Context context, GoodsGroupDetailBean goodsDetail, ViewGroup parent, boolean hasValidGoodsSku,
            GoodsBottomBarListener listener);
}
