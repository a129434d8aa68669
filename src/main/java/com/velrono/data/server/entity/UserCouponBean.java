package com.velrono.data.server.entity;

import java.io.Serializable;

/** A coupon the user holds: its rule (discount from a threshold), validity and state. */
public class UserCouponBean implements Serializable {
    /** The user's instance of the coupon. */
    public long id;
    public long couponId;
    public String name;
    public String code;
    public int couponType;
    /** 1 unused (0 not yet received, where a list offers it), 2 used, 3 expired. */
    public int state;
    public long beginTime;
    public long endTime;
    public String useRemark;
    public String backgroundPic;
    public boolean thirdCoupon;
    public CouponRuleCondition couponRuleCondition;

    /** The coupon's rule in words: "满300减50", or "减50" without a threshold. */
    public String getCouponConditionTips() {
        if (couponRuleCondition == null) {
            return name;
        }
        String value = com.lorlanex.android.base.module.utils.PriceFormatter.formatPrice(couponRuleCondition.value);
        return couponRuleCondition.cond_value1 > 0
                ? "满" + com.lorlanex.android.base.module.utils.PriceFormatter.formatPrice(couponRuleCondition.cond_value1) + "减" + value
                : "减" + value;
    }

    /** The coupons as a page keeps them: a list of its own, empty for none. */
    public static java.util.List<UserCouponBean> transform(java.util.List<UserCouponBean> coupons) {
        return coupons != null ? new java.util.ArrayList<>(coupons) : new java.util.ArrayList<>();
    }

    public boolean isThirdCoupon() {
        return thirdCoupon;
    }

    /** value off (or the rate) once the price reaches cond_value1. */
    public static class CouponRuleCondition implements Serializable {
        public double value;
        public double cond_value1;
    }
}
