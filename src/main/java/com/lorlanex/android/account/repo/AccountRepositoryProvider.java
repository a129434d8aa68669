package com.lorlanex.android.account.repo;

import com.velrono.data.DataApiFactory;

/**
 * Hands out the account service's API, built once on the app's shared network client.
 */
public class AccountRepositoryProvider {

    private static final AccountRepositoryProvider INSTANCE = new AccountRepositoryProvider();

    private AccountApi accountApi;

    public static AccountRepositoryProvider getInstance() {
        return INSTANCE;
    }

    public synchronized AccountApi getAccountApi() {
        if (accountApi == null) {
            accountApi = DataApiFactory.createApi(AccountApi.baseUrl, AccountApi.class);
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
