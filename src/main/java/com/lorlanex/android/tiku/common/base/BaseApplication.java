package com.lorlanex.android.tiku.common.base;

import android.app.Application;
import android.content.Context;

import app.context.AppContextHolder;

/** The app's base application: gives the application context to code that has none. */
public class BaseApplication extends Application {

    public static Context getContext() {
        return AppContextHolder.getAppContext();
    }
}
