package com.lorlanex.android.account.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/** One third-party id of an account: its source (8 chat app), service name and open id. */
public class ThirdOpenIdBean implements Serializable {
    public int source;
    public String srvName;
    public String openId;

    /** Sent as JSON in a form field. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
