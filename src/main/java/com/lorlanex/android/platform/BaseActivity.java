package com.lorlanex.android.platform;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/** The platform screens' base: each screen is tracked by its class name, with its own properties. */
public class BaseActivity extends AppCompatActivity implements ScreenAutoTracker {

    @Override
    public String getScreenUrl() {
        return getClass().getName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return new JSONObject();
    }
}
