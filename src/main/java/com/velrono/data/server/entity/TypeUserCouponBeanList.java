package com.velrono.data.server.entity;

import java.util.List;

/** One page of the user's coupons of one state, and how many there are in all. */
public class TypeUserCouponBeanList {
    public List<UserCouponBean> couponInsts;
    public int total;
}
