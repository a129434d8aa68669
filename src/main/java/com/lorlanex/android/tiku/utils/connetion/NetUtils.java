/*
 * Checks the active network through ConnectivityManager. A missing service or no active network
 * counts as not connected.
 */
package com.lorlanex.android.tiku.utils.connetion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a connected network. */
public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting returns false.
        return info != null && info.isConnected();
    }
}
