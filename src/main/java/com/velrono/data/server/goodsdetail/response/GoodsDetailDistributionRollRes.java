/*
 * Response envelope extending BaseRes whose data lists the promotion ambassadors, with nickname,
 * avatar and content, for the goods detail roll.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsDetailDistributionRollRes extends BaseRes {

    public java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem> data;

    public java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem> getData() {
        return data;
    }
}
