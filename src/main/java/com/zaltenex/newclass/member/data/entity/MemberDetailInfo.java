package com.zaltenex.newclass.member.data.entity;

/** The user's membership: the points of their member account and the level those points reached. */
public class MemberDetailInfo {
    public Account account;
    public MemberLevel userLevel;

    /** A member account: its points. */
    public static class Account {
        public int account;
    }
}
