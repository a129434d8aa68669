package com.android.tiku.architect.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the real-time push connection service (its push server can't be had here): the
 * settings screen starts and stops it; it holds no connection.
 */
public class YYPushService extends Service {

    public static Intent newIntent(Context context, String action) {
        Intent intent = new Intent(context, YYPushService.class);
        if (action != null) {
            intent.setAction(action);
        }
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
