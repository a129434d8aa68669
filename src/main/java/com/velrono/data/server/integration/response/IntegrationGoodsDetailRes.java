/*
 * Carries one credit goods, in the IntegrationGoods form, in its data field.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntegrationGoodsDetailRes extends BaseRes {
    public com.velrono.data.server.integration.entity.IntegrationGoods data;
}
