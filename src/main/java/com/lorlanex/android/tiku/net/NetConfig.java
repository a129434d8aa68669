package com.lorlanex.android.tiku.net;

import com.lorlanex.android.tiku.utils.Manifest;

import app.context.AppContextHolder;

/** The app's settings for its outside services: the WeChat app id that its shares go out under. */
public final class NetConfig {

    private static final NetConfig INSTANCE = new NetConfig();

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    public String getWechatAppId() {
        return Manifest.getWxAppId(AppContextHolder.getAppContext());
    }
}
