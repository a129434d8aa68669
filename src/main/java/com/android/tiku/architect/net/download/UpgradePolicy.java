/*
 * Runs one update check off the main thread and hands its outcome back on the main thread.
 * checkUpgrade sets checking and submits the UpdateHelper check to the platform's background
 * executor. On a result, it stores in preferences whether a newer version exists before posting
 * the callback, and hasNewVersion later reads that stored flag without checking again. The
 * callback, if set, gets onCheckResult or onCheckFailed; this class never calls onCancel.
 */
package com.android.tiku.architect.net.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.duowan.appupdatelib.UpdateHelper;
import com.lorlanex.android.platform.utils.BackgroundExecutor;

import app.update.download.UpdateCheckListener;
import app.update.download.UpdateManager;
import app.update.model.UpdateInfo;

/**
 * The about screen's update check: asks the app-update service (UpdateHelper, the server's newest
 * version) and tells the screen the newer version's name, or 977 when there is none; a found
 * version is remembered for the screen's next opening.
 */
public class UpgradePolicy {

    /** The check's code for "no newer version". */
    public static final int NO_NEW_VERSION = 977;
    /**
     * Preferences file and key of the flag that outlives the screen between openings.
     */
    private static final String PREFS = "upgrade_policy";
    private static final String KEY_HAS_NEW_VERSION = "has_new_version";

    public interface UpgradePolicyCallBack {
        void onCheckResult(int errorCode, String msg);

        void onCheckFailed();

        void onCancel();
    }

    private final Context context;
    private UpgradePolicyCallBack callBack;
    /**
     * Set when a check starts and cleared on the main thread just before the callback runs. It is
     * volatile so a read from any thread sees the latest value.
     */
    private volatile boolean checking;

    /**
     * Keeps the application context, so the background check holds no screen's context.
     */
    private UpgradePolicy(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UpgradePolicy create(Context context, View root) {
        return new UpgradePolicy(context);
    }

    /**
     * False until a check has once reported a result. An error leaves the last stored value in
     * place.
     */
    public static boolean hasNewVersion(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_HAS_NEW_VERSION, false);
    }

    public void setCallBack(UpgradePolicyCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isChecking() {
        return checking;
    }

    public boolean isForceUpgrade() {
        return false;
    }

    /**
     * Each call starts a new check. Callers may consult isChecking first; this method itself does
     * not.
     */
    public void checkUpgrade() {
        checking = true;
        // A Handler on the main looper, so the screen gets its callback on the UI thread whichever
        // thread the update library reports on.
        Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.getExecutor().submit(() -> UpdateHelper.builder(context).withCheckListener(new UpdateCheckListener() {
            @Override
            public void onCheckResult(UpdateInfo info, UpdateManager manager) {
                // Stored before posting, so hasNewVersion already reflects this check when the
                // callback runs. A null info means there is no newer version.
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(KEY_HAS_NEW_VERSION, info != null).apply();
                main.post(() -> {
                    checking = false;
                    if (callBack != null) {
                        // Gives code 0 with the version name when a newer version exists, and
                        // NO_NEW_VERSION with a null message otherwise.
                        callBack.onCheckResult(info == null ? NO_NEW_VERSION : 0, info == null ? null : info.versionName);
                    }
                });
            }

            @Override
            public void onCheckError(Throwable throwable) {
                // An error leaves the stored flag unchanged.
                main.post(() -> {
                    checking = false;
                    if (callBack != null) {
                        callBack.onCheckFailed();
                    }
                });
            }
        }).build().checkUpdate(1));
    }
}
