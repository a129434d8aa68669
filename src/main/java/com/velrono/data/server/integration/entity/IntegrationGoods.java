package com.velrono.data.server.integration.entity;

/**
 * Goods of the credits mall: what it costs in credits, how often a user may exchange it (limit)
 * and how many may (total), with the counts so far; type 2 is a coupon.
 */
public class IntegrationGoods {
    public long id;
    public int type;
    public String name;
    public String description;
    public String exchangeRule;
    public int credit;
    public int limit;
    public int exchangeCount;
    public int total;
    public int totalExchange;
    public Coupon coupon;

    /** The coupon a type 2 goods gives: type 0 a discount rate, else an amount off. */
    public static class Coupon {
        public int type;
        public boolean thirdCoupon;
        public RuleCondition couponRuleCondition;

        public boolean isThirdCoupon() {
            return thirdCoupon;
        }
    }

    /** value off (or the rate) once the price reaches cond_value1, as the server writes it. */
    public static class RuleCondition {
        public double value;
        public String cond_value1;
    }
}
