package com.lorlanex.android.order.data.delivery;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.BuyOrderDeliveryNo100;

import java.util.List;

/** The track of one delivery number, newest step first. */
public class LogisticsDetailRes extends BaseRes {
    public List<BuyOrderDeliveryNo100> data;
}
