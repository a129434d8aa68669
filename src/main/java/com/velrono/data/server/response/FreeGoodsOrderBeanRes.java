/*
 * Holds one FreeGoodsOrderBean in data, named by its full name rather than imported, and returned
 * as is by getData.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class FreeGoodsOrderBeanRes extends BaseRes {

    public com.velrono.data.server.entity.FreeGoodsOrderBean data;

    public com.velrono.data.server.entity.FreeGoodsOrderBean getData() {
        return data;
    }
}
