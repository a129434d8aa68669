/*
 * Response envelope extending BaseRes; data holds one GoodsSchedules per goods, and getData
 * returns that list as held.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsAllScheduleRes extends BaseRes {

    public java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsSchedules> data;

    public java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsSchedules> getData() {
        return data;
    }
}
