package com.velrono.data.server.entity;

/** The coupon given for inviting a friend: its value, and the credits it is worth. */
public class GiftCouponBean {
    public String couponValue;
    public int credit;
}
