package com.lorlanex.android.account;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.Accounts;
import stubserver.StubServer;

/** The account tests' start: the stand-in server, RxJava at once, the app context; a logged-in user. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    static void setUp() throws Exception {
        StubServer.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        java.lang.reflect.Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, RuntimeEnvironment.getApplication());
    }

    static void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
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
