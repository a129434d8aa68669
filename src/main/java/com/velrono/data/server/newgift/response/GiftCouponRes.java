/*
 * An empty BaseRes subclass; GiftCouponBeanRes is the one with a data field.
 */
package com.velrono.data.server.newgift.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GiftCouponRes extends BaseRes {
}
