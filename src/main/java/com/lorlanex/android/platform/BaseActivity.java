package com.lorlanex.android.platform;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's screens: the loading dialog for presenters' views and the screen's name for
 * page tracking.
 */
public class BaseActivity extends AppCompatActivity implements ScreenAutoTracker {

    /** The page's status view, where the screen has one: its loading state shows there. */
    protected LoadingDataStatusView mLoadingDataStatusView;

    public void showLoading() {
        LoadingUtils.show(this);
    }

    public void hideLoading() {
        LoadingUtils.hide();
    }

    /**
     * The page's loading state; screens with a loading view of their own override it.
     */
    public void showLoadingView() {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.showLoadingProgressBarView();
        } else {
            showLoading();
        }
    }

    public void hideLoadingView() {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.hide();
        } else {
            hideLoading();
        }
    }

    /**
     * Active until the screen is finishing or destroyed.
     */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return new JSONObject();
    }
}
