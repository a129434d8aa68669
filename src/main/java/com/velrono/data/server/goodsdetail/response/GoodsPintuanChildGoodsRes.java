/*
 * Response envelope extending BaseRes whose data is a GoodsPinTuanInfo, returned unchanged by
 * getData.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsPintuanChildGoodsRes extends BaseRes {

    public com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo data;

    public com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo getData() {
        return data;
    }
}
