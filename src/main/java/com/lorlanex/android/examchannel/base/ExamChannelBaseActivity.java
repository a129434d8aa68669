/*
 * Reports screen-view properties to the analytics SDK's ScreenAutoTracker. The properties are a
 * page title and the exam id that the session's exam helper gives for this fragment's context.
 */
package com.lorlanex.android.examchannel.base;

import session.UserSession;

import com.lorlanex.android.platform.BaseFragment;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamChannelBaseActivity extends BaseFragment implements ScreenAutoTracker {

    /**
     * Defaults to the runtime subclass's simple name, so each subclass reports a distinct title
     * unless it overrides this.
     */
    protected String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", getPageTitle());
        properties.put("examinationID", UserSession.getExamHelper().getExamId(getContext()));
        return properties;
    }

    @Override
    public String getScreenUrl() {
        // Returns null, so no screen URL is supplied.
        return null;
    }
}
