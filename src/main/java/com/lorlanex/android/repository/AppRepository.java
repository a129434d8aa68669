/*
 * Keeps one shared token and turns a base URL and a service interface into a Retrofit service
 * whose client stamps that token on each request. The interceptor reads the token when a request
 * goes out, not when create runs, so services built earlier still send the newest token set
 * through setToken.
 */
package com.lorlanex.android.repository;

import com.zaltenex.android.hqdns.OkHttpHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds Retrofit services that send the user's token in the "zaltenex-token" header. */
public class AppRepository {
    private static final AppRepository INSTANCE = new AppRepository();
    private volatile String token = "";

    public static AppRepository getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        // A null token is stored as the empty string, so the header is still sent, with an empty
        // value.
        this.token = token == null ? "" : token;
    }

    public <T> T create(String baseUrl, Class<T> service) {
        OkHttpClient client = OkHttpHelper.getClient().newBuilder().addInterceptor(chain -> {
            Request request = chain.request().newBuilder().header("zaltenex-token", token).build();
            return chain.proceed(request);
        }).build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
