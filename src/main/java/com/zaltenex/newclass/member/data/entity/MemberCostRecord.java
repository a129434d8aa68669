package com.zaltenex.newclass.member.data.entity;

/** A change of the member points: type 0 earned, 1 spent, the points, why, and when. */
public class MemberCostRecord {
    public int type;
    public int changeAccount;
    public String remark;
    public long createDate;
}
