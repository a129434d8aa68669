package com.lorlanex.android.account.repo;

import com.zaltenex.android.hqdns.OkHttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the account service's API, built once on the app's shared network client, which sends
 * its requests to the server that the app's one server setting names (ApiConfig).
 */
public class AccountRepositoryProvider {

    private static final AccountRepositoryProvider INSTANCE = new AccountRepositoryProvider();

    private AccountApi accountApi;

    public static AccountRepositoryProvider getInstance() {
        return INSTANCE;
    }

    public synchronized AccountApi getAccountApi() {
        if (accountApi == null) {
            accountApi = new Retrofit.Builder()
                    .baseUrl(AccountApi.baseUrl)
                    .client(OkHttpHelper.getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AccountApi.class);
        }
        return accountApi;
    }

    /** The account service also answers the user calls (security token, kick-off check). */
    public AccountApi getUserApi() {
        return getAccountApi();
    }

    private UserUpdateApi userUpdateApi;

    /** The profile service, on the same server and client as the account service. */
    public synchronized UserUpdateApi userInfoManage() {
        if (userUpdateApi == null) {
            userUpdateApi = new Retrofit.Builder()
                    .baseUrl(AccountApi.baseUrl)
                    .client(OkHttpHelper.getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UserUpdateApi.class);
        }
        return userUpdateApi;
    }

    private final UserRepository userRepository = new UserRepository();

    public UserRepository getUserRepository() {
        return userRepository;
    }

    public UserUpdateApi getRepository() {
        return userInfoManage();
    }

    public AccountApi getAccountRepository() {
        return getAccountApi();
    }

    public AccountApi provideRepository() {
        return getAccountApi();
    }

    private UserResponseHandler userResponseHandler;

    /** The app's handler, which sees each login reply before the login screens handle it. */
    public void setUserResponseHandler(UserResponseHandler handler) {
        userResponseHandler = handler;
    }

    public UserResponseHandler getUserResponseHandler() {
        return userResponseHandler;
    }
}
