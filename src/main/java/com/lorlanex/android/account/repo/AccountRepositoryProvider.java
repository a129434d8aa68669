package com.lorlanex.android.account.repo;

import com.velrono.data.ApiConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the account service's API, built once; its requests go to the server that the app's
 * one server setting names (ApiConfig).
 */
public class AccountRepositoryProvider {

    private static final AccountRepositoryProvider INSTANCE = new AccountRepositoryProvider();

    private AccountApi accountApi;

    public static AccountRepositoryProvider getInstance() {
        return INSTANCE;
    }

    public synchronized AccountApi getAccountApi() {
        if (accountApi == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiConfig.redirect()).build();
            accountApi = new Retrofit.Builder()
                    .baseUrl(AccountApi.baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AccountApi.class);
        }
        return accountApi;
    }

    public AccountApi getAccountRepository() {
        return getAccountApi();
    }

    public AccountApi provideRepository() {
        return getAccountApi();
    }
}
