package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.integration.entity.IntegrationGoods;

public class IntegrationGoodsDetailRes extends BaseRes {
    public IntegrationGoods data;
}
