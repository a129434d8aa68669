package com.zaltenex.newclass.member.data.entity;

/** A member level: its name, its type (rank) and the discount it gives, e.g. 8.5 for 85%. */
public class MemberLevel {
    public String name;
    public int type;
    public double discount;

    public String getName() {
        return name;
    }
}
