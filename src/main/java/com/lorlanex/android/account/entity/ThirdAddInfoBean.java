package com.lorlanex.android.account.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/** The profile a third-party account brings: nickname and avatar. */
public class ThirdAddInfoBean implements Serializable {
    public String nickName;
    public String avatarUrl;

    /** Sent as JSON in a form field. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
