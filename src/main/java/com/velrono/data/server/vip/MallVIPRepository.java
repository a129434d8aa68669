/*
 * Holds one process-wide MallApi, built on the first request against the default base URL.
 */
package com.velrono.data.server.vip;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;

/** Hands out the mall's VIP service. */
public final class MallVIPRepository {

    private static final MallVIPRepository INSTANCE = new MallVIPRepository();
    private MallApi mallApi;

    private MallVIPRepository() {
    }

    public static MallVIPRepository getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that callers racing on the first request build a single MallApi; every later
     * call returns that same one.
     */
    public synchronized MallApi getMallApi() {
        if (mallApi == null) {
            // The second interceptor forwards each request unchanged.
            mallApi = DataApiFactory.createApiWithInterceptors(ApiConfig.defaultBaseUrl, MallApi.class,
                    DataApiFactory.createInterceptor(null), chain -> chain.proceed(chain.request()), 30);
        }
        return mallApi;
    }
}
