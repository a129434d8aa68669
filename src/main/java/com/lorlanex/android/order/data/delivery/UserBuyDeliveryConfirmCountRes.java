package com.lorlanex.android.order.data.delivery;

import com.lorlanex.android.platform.server.BaseRes;

/** How many of the user's deliveries wait for their address to be confirmed. */
public class UserBuyDeliveryConfirmCountRes extends BaseRes {
    public int data;
}
