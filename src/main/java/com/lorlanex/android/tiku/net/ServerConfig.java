package com.lorlanex.android.tiku.net;

import com.velrono.data.AppConfigHolder;

/**
 * The app's server addresses; the web host is the configured server's web domain.
 */
public final class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getWebHost() {
        return AppConfigHolder.getInstance().getWebDomain();
    }
}
