package com.lorlanex.android.tiku.workers;

import android.content.Context;

import androidx.work.WorkManager;

import com.lorlanex.android.tiku.kickoff.KickOffChecker;

/**
 * Stops the check for a login on another device: the pending security-token refresh and the
 * kick-off polling that it starts.
 */
public final class CheckKickoffWorker {

    private CheckKickoffWorker() {
    }

    public static void cancel(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork("GetUserSecTokenWorker");
        KickOffChecker.getInstance().cancelCheck();
    }
}
