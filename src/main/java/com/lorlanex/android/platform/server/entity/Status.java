package com.lorlanex.android.platform.server.entity;

/**
 * The "status" object of every server reply: code 0 is success, msg is the server's message and
 * tips an optional hint for the user.
 */
public class Status {

    public int code;

    public String msg;

    public String tips;
}
