package com.lorlanex.android.account;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;

/** A logged-in user for the account tests. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Logs in by SMS with the phone (the server makes the account if it is new) and keeps the user. */
    static UserResponseRes.UserResponseData login(String phone) {
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile(phone, 0, "login").blockingFirst();
        UserResponseRes res = api.loginByMobileCode(phone, Accounts.smsCode(phone), "", true).blockingFirst();
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(res.data));
        return res.data;
    }
}
