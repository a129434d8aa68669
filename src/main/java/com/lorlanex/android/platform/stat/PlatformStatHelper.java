package com.lorlanex.android.platform.stat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells analytics who logged in, what was clicked and what was shared. */
public final class PlatformStatHelper {

    private PlatformStatHelper() {
    }

    /** Tells analytics of a named event. */
    public static void onEvent(android.content.Context context, String event) {
        SensorsDataAPI.sharedInstance().track(event, new JSONObject());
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

    public static void onAppShare(android.content.Context activity, String belongSeat, String goodsId, long questionId,
                                  String shareType, String sharePlatform, String appShareId, String extra) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("question_id", questionId);
            properties.put("app_share_id", appShareId);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        SensorsDataAPI.sharedInstance().track("app_share", properties);
    }
}
