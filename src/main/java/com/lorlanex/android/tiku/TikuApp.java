package com.lorlanex.android.tiku;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.storage.dao.DownloadFileDao;
import com.lorlanex.android.tiku.utils.LoginResponseHandlerImpl;
import com.lorlanex.android.tiku.utils.Manifest;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.AppConfigHolder;
import com.velrono.data.DataApiFactory;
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
public class TikuApp extends com.lorlanex.android.tiku.common.base.TikuApplication {

    private static TikuApp instance;
    /** The school (organisation) ids the servers know this app by. */
    private static final int ORG_ID = 2;
    private static final int SCH_ID = 2;
    private static final int PSCH_ID = 14;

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
        initDataLayer();
        // Login replies pass the app's handler, which keeps whether the account was just registered.
        AccountRepositoryProvider.getInstance().setUserResponseHandler(new LoginResponseHandlerImpl());
        appReady = true;
    }

    /**
     * The data layer: the app id, version and school ids that go with every request, the signed-in
     * user's token, the two API factories (on ApiConfig's server) and the local database.
     */
    private void initDataLayer() {
        String appId = Manifest.getAppId(this);
        String version = String.valueOf(Manifest.getVersionCode(this));
        AppConfigHolder.getInstance().init(appId, version, "", "", ORG_ID, SCH_ID, PSCH_ID);
        AppConfigHolder.getInstance().setUserProvider(new AppConfigHolder.UserProvider() {
            @Override
            public String getPassport() {
                return UserHelper.getAuthorization();
            }

            @Override
            public long getUserId() {
                return UserHelper.getUserId();
            }
        });
        DataApiFactory.init("", version, appId, ApiConfig.getServer());
        DataApiFactory.getInstance().initDb(this);
        ApiFactory.getInstance().initServerApi(ApiConfig.getServer() + "/", ApiConfig.getServer() + "/", appId, version, "",
                ORG_ID, PSCH_ID, SCH_ID);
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
