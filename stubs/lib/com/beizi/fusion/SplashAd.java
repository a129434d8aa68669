/*
 * Stand-in for the splash ad SDK (an ad service, not rebuilt): it serves no ad. loadAd reports
 * onAdFailedToLoad on the main thread, so the app goes on as it does when no ad is to be had.
 */
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    /** The error code reported when no ad is served. */
    public static final int NO_AD = 3;

    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, View skipView, String zoneId, AdListener listener, long timeoutMillis) {
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        handler.post(() -> listener.onAdFailedToLoad(NO_AD));
    }

    public void show(ViewGroup container) {
    }

    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
    }
}
