package com.android.tiku.architect.net.download;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the app-upgrade service of the about screen (its update server can't be had here):
 * it knows of no new version, and a check ends as failed, which the screen shows as up to date.
 */
public class UpgradePolicy {

    public interface UpgradePolicyCallBack {
        void onCheckResult(int errorCode, String msg);

        void onCheckFailed();

        void onCancel();
    }

    private UpgradePolicyCallBack callBack;

    public static UpgradePolicy create(Context context, View root) {
        return new UpgradePolicy();
    }

    public static boolean hasNewVersion(Context context) {
        return false;
    }

    public void setCallBack(UpgradePolicyCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isChecking() {
        return false;
    }

    public boolean isForceUpgrade() {
        return false;
    }

    public void checkUpgrade() {
        if (callBack != null) {
            callBack.onCheckFailed();
        }
    }
}
