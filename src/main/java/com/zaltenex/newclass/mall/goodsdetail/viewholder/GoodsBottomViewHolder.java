package com.zaltenex.newclass.mall.goodsdetail.viewholder;

import android.view.View;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;

/** The closing row of the selection dialog. */
public class GoodsBottomViewHolder extends BaseViewHolder2<Object> {

    public GoodsBottomViewHolder(View itemView) {
        super(itemView);
    }
}
