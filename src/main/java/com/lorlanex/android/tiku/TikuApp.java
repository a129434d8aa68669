package com.lorlanex.android.tiku;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorlanex.android.tiku.storage.dao.DownloadFileDao;
import com.zaltenex.android.hqdns.OkHttpHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;

/**
 * The Application: sets up the app context (from which the user session is read) and the network
 * client, and keeps the activities that are alive, so the app can tell whether a screen is open and
 * close them all on exit.
 */
public class TikuApp extends Application {

    private static TikuApp instance;

    private final List<Activity> activities = new ArrayList<>();
    private boolean appReady;
    private DownloadFileDao downloadFileDao;

    public static TikuApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        AppContextHolder.setup(this);
        // The shared network client; all requests go to the server of ApiConfig's one setting.
        OkHttpHelper.init(this, false);
        appReady = true;
    }

    /** The material downloads' table, in the app's database (opened on first use). */
    public synchronized DownloadFileDao getDownloadFileDao() {
        if (downloadFileDao == null) {
            Database db = new DatabaseOpenHelper(this, "tiku.db", 1) {
                @Override
                public void onCreate(Database db) {
                    DownloadFileDao.createTable(db, false);
                }
            }.getWritableDb();
            downloadFileDao = new DownloadFileDao(new DaoConfig(db, DownloadFileDao.class));
        }
        return downloadFileDao;
    }

    /** True once onCreate has set the app up. */
    public boolean isAppReady() {
        return appReady;
    }

    /** Whether an activity of the named class is alive (created and not yet destroyed). */
    public boolean isActivityAlive(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every activity that is alive. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
