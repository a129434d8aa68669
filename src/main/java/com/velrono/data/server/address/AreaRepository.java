/*
 * Builds the regions service on first request and keeps it, so all callers of getInstance share
 * one instance.
 */
package com.velrono.data.server.address;

import com.velrono.data.ApiConfig;
import com.zaltenex.android.hqdns.OkHttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Hands out the regions API, built once on the app's shared client and server setting. */
public final class AreaRepository {

    private static final AreaRepository INSTANCE = new AreaRepository();
    private AreaApi areaApi;

    public static AreaRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The lock makes the check and the build one step, so concurrent first calls create a single
     * service.
     */
    public synchronized AreaApi getAreaApi() {
        // Never rebuilt: a later change of ApiConfig.getServer() does not reach an already built
        // service.
        if (areaApi == null) {
            areaApi = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getServer() + "/")
                    .client(OkHttpHelper.getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AreaApi.class);
        }
        return areaApi;
    }
}
