/*
 * Base fragment that reports screen views to the analytics SDK. The screen URL is the class name,
 * and the properties are the page title, the examination ID and an optional content type. It also
 * owns a disposable container cleared in onDestroy, runs a one-shot hook on the next resume when
 * pendingResume is set, and clears its Bridge saved state on destroy.
 */
package com.lorlanex.android.base.module;

import android.text.TextUtils;

import com.lorlanex.android.platform.BaseFragment;
import com.livefront.bridge.Bridge;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

import session.UserSession;

public class TrackedFragment extends BaseFragment implements ScreenAutoTracker {
    /** The fragment's requests, disposed when it is destroyed. */
    protected final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    /**
     * Defaults to the simple class name and is sent as the $title tracking property.
     */
    protected String getPageTitle() {
        return getClass().getSimpleName();
    }

    /**
     * Null means no contentType property is sent.
     */
    protected String getContentType() {
        return null;
    }

    /**
     * When set, the next onResume clears it and runs onPendingResume once.
     */
    protected boolean pendingResume = false;

    @Override
    public void onResume() {
        super.onResume();
        if (pendingResume) {
            pendingResume = false;
            onPendingResume();
        }
    }

    protected void onPendingResume() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the current subscriptions but leaves the container usable; dispose would
        // reject later additions.
        mCompositeSubscription.clear();

        // Drops any state the Bridge library stored for this fragment so it is not kept after
        // destruction.
        Bridge.clear(this);
    }

    @Override
    public String getScreenUrl() {
        // getCanonicalName returns null for anonymous and local classes, so such subclasses report
        // no screen URL.
        return this.getClass().getCanonicalName();
    }


    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", getPageTitle());
        properties.put("examinationID", getExaminationId());
        // getContentType is called twice here, so an override should return a stable value; empty
        // or null values are left out.
        if (!TextUtils.isEmpty(getContentType())) {
            properties.put("contentType", getContentType());
        }
        return properties;
    }

    protected String getExaminationId() {
        // Returns an empty string when there is no user session.
        return UserSession.getInstance() != null ? UserSession.getInstance().getExaminationId(getContext()) : "";
    }
}
