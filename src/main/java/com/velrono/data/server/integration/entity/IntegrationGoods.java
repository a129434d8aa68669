package com.velrono.data.server.integration.entity;

/**
 * Goods that credits buy: its price in credits, how often one user may exchange it (limit) and has
 * (exchangeCount), and how many exchanges it allows in all (total) and has had (totalExchange).
 * Type 2 is a coupon.
 */
public class IntegrationGoods {
    public long id;
    public String name;
    public String description;
    public int type;
    public int credit;
    public int limit;
    public int exchangeCount;
    public int total;
    public int totalExchange;
    public String exchangeRule;
    public Coupon coupon;

    /** The coupon that type 2 goods give: type 0 a discount, else an amount off. */
    public static class Coupon {
        public int type;
        public boolean thirdCoupon;
        public CouponRuleCondition couponRuleCondition;

        public boolean isThirdCoupon() {
            return thirdCoupon;
        }
    }

    /** value off (or the rate) once the price reaches cond_value1. */
    public static class CouponRuleCondition {
        public double value;
        public String cond_value1;
    }
}
