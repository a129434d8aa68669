/*
 * Carries one credit goods in the fuller detail-page form, IntegrationGoodsDetailBean, in data.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.integration.entity.IntegrationGoodsDetailBean;

public class IntegrationGoodsDetailResV2 extends BaseRes {
    public IntegrationGoodsDetailBean data;
}
