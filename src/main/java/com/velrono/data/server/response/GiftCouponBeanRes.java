/*
 * Exposes one GiftCouponBean through the public data field, without any accessor.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GiftCouponBeanRes extends BaseRes {
    public com.velrono.data.server.entity.GiftCouponBean data;
}
