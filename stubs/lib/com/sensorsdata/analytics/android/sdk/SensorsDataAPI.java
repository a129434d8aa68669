/*
 * Stand-in for the SensorsData analytics SDK (not served). Analytics is not rebuilt: events are
 * dropped.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public final class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackViewScreen(Object page) {
    }
}
