/*
 * Serves as a base for login pages that use one-key login: it gives them loading helpers and
 * starts the one-key login service with the device id. isActive also counts a destroyed activity
 * as inactive.
 */
package com.lorlanex.android.account.ui.activity;

import android.os.Bundle;

import com.lorlanex.android.onekeylogin.core.OneKeyLoginHelper;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.onekeylogin.core.OneKeyLoginService;

import services.CourseActionHelper;
import services.ServiceFactory;

public class OneKeyLoginActivity extends BaseLoginActivity {

    /** The page's status view, where the page has one (the live pages): its loading state shows there. */
    protected LoadingDataStatusView mLoadingDataStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public void showLoading() {
        LoadingUtils.show(this);
    }

    public void hideLoading() {
        LoadingUtils.hide();
    }

    public void showLoadingView() {
        // Null checks let pages without a status view call these; for them, nothing shows.
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.showLoadingProgressBarView();
        }
    }

    public void hideLoadingView() {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.hide();
        }
    }

    public void startOneKeyLogin() {
        OneKeyLoginService service = OneKeyLoginHelper.instance.getService();
        // With no registered service the call does nothing; the two true flags are passed through
        // unchanged.
        if (service != null) {
            CourseActionHelper helper = ServiceFactory.getCourseActionHelper();
            service.start(this, helper.getDeviceId(this), true, true);
        }
    }

}
