package com.lorlanex.android.goodscardview;

import android.view.View;

import com.velrono.data.server.entity.GoodsGroupListBean;

/** What a goods card tells its list. */
public interface GoodsCardContract {

    /** A tap on the card of a goods group. */
    interface GoodsCardListener {
        void onGoodsCardViewClicked(View view, GoodsGroupListBean goods);
    }
}
