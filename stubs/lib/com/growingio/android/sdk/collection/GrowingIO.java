/*
 * Stand-in for the GrowingIO analytics agent (not served). Analytics is not rebuilt: calls do
 * nothing.
 */
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

public final class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private GrowingIO() {
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void track(String eventId, JSONObject properties) {
    }
}
