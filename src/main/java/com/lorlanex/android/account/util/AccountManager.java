package com.lorlanex.android.account.util;

import android.content.Context;

import app.context.AppContextHolder;

/** The account data kept on the device beside the user: login token, union ids, login type. */
public final class AccountManager {

    private AccountManager() {
    }

    /** Forgets it all, so that no auto-login runs for a cancelled account. */
    public static void clearAccountData() {
        AppContextHolder.getAppContext().getSharedPreferences("account_util", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
