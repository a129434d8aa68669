package com.lorlanex.android.order.data.delivery;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The user's deliveries. */
public class UserBuyDeliveryListRes extends BaseRes {
    public List<DataBean> data;

    /** One delivery; its fields are those the delivery screens read (G10, open). */
    public static class DataBean {
    }
}
