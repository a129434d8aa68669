package com.zaltenex.newclass.member.data.entity;

/** The privileges part of the member home prompt. */
public class MemberPrivilege {
}
