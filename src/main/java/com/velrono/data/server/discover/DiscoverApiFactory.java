package com.velrono.data.server.discover;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.impl.DiscoverApi;

/** Hands the discover pages the discover endpoints (DiscoverApi of impl). */
public class DiscoverApiFactory {

    private static final DiscoverApiFactory INSTANCE = new DiscoverApiFactory();

    public static DiscoverApiFactory getInstance() {
        return INSTANCE;
    }

    public DiscoverApi getDiscoverApi() {
        return DataApiFactory.getInstance().getDiscoverjApi();
    }
}
