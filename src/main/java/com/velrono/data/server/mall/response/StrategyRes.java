package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

public class StrategyRes extends BaseRes {
}
