/*
 * Stand-in for the SensorsData analytics SDK (not served): the interface a page implements to name
 * itself to screen tracking. Nothing reads it, as analytics is not rebuilt.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {

    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
