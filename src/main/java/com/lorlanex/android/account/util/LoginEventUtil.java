/*
 * Sends analytics events through the Sensors Data SDK: report adds the login type as its single
 * property, and reportLogin sends a "login" event with no properties.
 */
package com.lorlanex.android.account.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports logins and registrations to analytics. */
public final class LoginEventUtil {

    private LoginEventUtil() {
    }

    public static void report(String event, int loginType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("loginType", loginType);
        } catch (JSONException ignored) {
            // a number always goes in
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void reportLogin() {
        SensorsDataAPI.sharedInstance().track("login", new JSONObject());
    }
}
