package com.lorlanex.android.platform.stat;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends an analytics event with its properties given as key, value, key, value, ... or as a map.
 * The event trackers of the app extend it.
 */
public class SensorsStat {

    protected SensorsStat() {
    }

    public static void onSensorsEvent(Context context, String event, Map<String, Object> params) {
        SensorsDataAPI.sharedInstance().track(event, new JSONObject(params));
    }

    public static void onSensorsEvent(Context context, String event, String... keyValues) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                properties.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignored) {
            // string keys and values always go in
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
