package com.zaltenex.newclass.member.data.entity;

import java.util.List;

/** A page of the member points' changes, newest first, and how many there are. */
public class MemberCostRecordDetail {
    public int total;
    public List<MemberCostRecord> list;
}
