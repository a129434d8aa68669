package com.zaltenex.newclass.member.data.entity;

/** The user part of the member home prompt. */
public class UserInfo {
}
