package com.lorlanex.android.tiku.net;

import com.velrono.data.ApiConfig;

/** Base URLs of the question-bank services, all from {@link ApiConfig}'s one server setting. */
public class NetManager {
    private static final NetManager INSTANCE = new NetManager();

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return ApiConfig.getServer() + "/";
    }

    public String getTikuUrl() {
        return ApiConfig.getServer() + "/";
    }

    public String getKjUrl() {
        return ApiConfig.getServer() + "/";
    }
}
