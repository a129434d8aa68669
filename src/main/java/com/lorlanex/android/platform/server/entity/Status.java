package com.lorlanex.android.platform.server.entity;

public class Status {
    public int code;
    public String msg;
    public String tips;
}
