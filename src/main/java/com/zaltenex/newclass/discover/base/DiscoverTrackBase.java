/*
 * Fragment base that feeds page properties to the Sensors Analytics screen auto-tracker:
 * getTrackProperties builds a JSON object from the overridable getPageTitle and getExaminationId
 * hooks.
 */
package com.zaltenex.newclass.discover.base;

import com.lorlanex.android.platform.BaseFragment;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带神策页面埋点属性的Fragment基类
 */
public class DiscoverTrackBase extends BaseFragment implements ScreenAutoTracker {
    protected String getPageTitle() {
        return getClass().getSimpleName();
    }

    protected String getExaminationId() {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", getPageTitle());
        // With the default null id, JSONObject.put removes the key, so the property is absent
        // rather than sent as null.
        properties.put("examinationID", getExaminationId());
        return properties;
    }
}
