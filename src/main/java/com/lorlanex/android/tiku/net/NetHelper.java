package com.lorlanex.android.tiku.net;

import com.zaltenex.android.hqdns.OkHttpHelper;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The request queue of the app's shared HTTP client (its dispatcher), and cancelling the calls
 * that a screen tagged.
 */
public final class NetHelper {

    private NetHelper() {
    }

    /** Null until the shared client is set up. */
    public static Dispatcher getQueue() {
        OkHttpClient client = OkHttpHelper.getClient();
        return client == null ? null : client.dispatcher();
    }

    public static void cancelByTag(Dispatcher queue, Object tag) {
        for (Call call : queue.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : queue.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
