package com.velrono.data.server.coupon.entity;

import java.io.Serializable;

/** A coupon as its detail shows it: the rule (value off once the price reaches the threshold) and validity. */
public class CouponDetail implements Serializable {
    /** The user's instance, when the detail is of one. */
    public long id;
    public long couponId;
    public String name;
    public double value;
    public double threshold;
    public long beginTime;
    public long endTime;
    public String useRemark;
}
