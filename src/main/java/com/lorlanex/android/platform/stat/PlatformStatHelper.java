package com.lorlanex.android.platform.stat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells analytics who logged in. */
public final class PlatformStatHelper {

    private PlatformStatHelper() {
    }

    public static void login(long uid) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("uid", uid);
        } catch (JSONException ignored) {
            // a number always goes in
        }
        SensorsDataAPI.sharedInstance().track("login", properties);
    }
}
