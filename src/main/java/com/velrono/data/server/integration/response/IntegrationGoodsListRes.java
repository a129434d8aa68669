/*
 * Carries a list of credit goods, each an IntegrationGoods, in its data field.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntegrationGoodsListRes extends BaseRes {
    public java.util.List<com.velrono.data.server.integration.entity.IntegrationGoods> data;
}
