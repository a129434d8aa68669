package com.lorlanex.android.repository;

import com.velrono.data.DataApiFactory;

import okhttp3.Request;

/** Builds Retrofit services that send the user's token in the "zaltenex-token" header. */
public class AppRepository {
    private static final AppRepository INSTANCE = new AppRepository();
    private volatile String token = "";

    public static AppRepository getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public <T> T create(String baseUrl, Class<T> service) {
        return DataApiFactory.createApiWithInterceptors(baseUrl, service, DataApiFactory.createInterceptor(null), chain -> {
            Request request = chain.request().newBuilder().header("zaltenex-token", token).build();
            return chain.proceed(request);
        }, 30);
    }
}
