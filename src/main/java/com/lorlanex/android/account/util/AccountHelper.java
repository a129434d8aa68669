package com.lorlanex.android.account.util;

import android.content.Context;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.tiku.utils.UserHelper;

/**
 * The account screens' access to the logged-in user, which the app keeps through UserHelper.
 */
public class AccountHelper {

    private static final AccountHelper INSTANCE = new AccountHelper();

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    /** The logged-in user, or null. */
    public User getUser() {
        return UserHelper.getUser();
    }

    public User getCurrentUser() {
        return getUser();
    }

    /** The logged-in user, whose passport the profile calls send. */
    public User getUserRepository() {
        return getUser();
    }

    public void saveUser(Context context, User user) {
        UserHelper.saveUser(context, user);
    }

    public void logout(Context context) {
        UserHelper.logout(context);
    }

    public boolean isLogin() {
        return UserHelper.isLogined();
    }
}
