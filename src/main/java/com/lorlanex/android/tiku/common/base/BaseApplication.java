package com.lorlanex.android.tiku.common.base;

import android.app.Application;
import android.content.Context;

import app.context.AppContextHolder;

/**
 * The app's base application: gives the application context to code that has none, and closes the
 * logged-out user's screens.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public static Context getContext() {
        return AppContextHolder.getAppContext();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Called once the user is logged out (UserHelper.logout): every screen still open was the
     * logged-out user's, so all of them close; the caller opens the login page afterwards.
     */
    public void onUserLogout() {
        exitApp();
    }

    /** Finishes every activity that is alive. */
    public abstract void exitApp();
}
