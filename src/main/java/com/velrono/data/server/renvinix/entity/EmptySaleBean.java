package com.velrono.data.server.renvinix.entity;

/** Stands for 'no sale entry' (none served, or the request failed). */
public class EmptySaleBean implements ISaleBean {

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getWechatFrom() {
        return null;
    }

    @Override
    public void setFromPage(int fromPage) {
    }

    @Override
    public String getJsonString() {
        return "";
    }
}
