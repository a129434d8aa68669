package com.zaltenex.newclass.member.data.entity;

/** A member level: its name, its type (rank) and the discount it gives, e.g. 8.5 for 85%. */
public class MemberLevel {
    public String name;
    public int type;
    public double discount;
    /** The rules to reach the level; the first one's value is the points it takes. */
    public java.util.List<Rule> ruleList;

    public String getName() {
        return name;
    }

    /** A rule of a level: the value it takes. */
    public static class Rule {
        public String ruleValue;
    }
}
