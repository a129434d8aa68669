/*
 * Carries a TypeUserCouponBeanList in data, exposed only as a public field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.TypeUserCouponBeanList;

public class UserCouponBeanListRes extends BaseRes {
    public TypeUserCouponBeanList data;
}
