package com.zaltenex.newclass.mall.goodsdetail.bottom;

import android.view.View;

/** Clicks on the goods detail bottom bar: the primary (buy) and secondary (upgrade) buttons and the discount entry. */
public interface GoodsBottomBarListener {
    void onPrimaryClick();

    void onSecondaryClick();

    void onDiscountClick(View view);
}
