/*
 * Response envelope extending BaseRes whose data is a GoodsPintuanGroupInfo, returned unchanged by
 * getData.
 */
package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsPintuanGroupRes extends BaseRes {

    public com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo data;

    public com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo getData() {
        return data;
    }
}
