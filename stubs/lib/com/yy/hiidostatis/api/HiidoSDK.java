/*
 * Stand-in for the maker's statistics SDK (com.yy.hiidostatis, not served). Statistics are not
 * rebuilt: calls do nothing.
 */
package com.yy.hiidostatis.api;

import android.app.Activity;

public final class HiidoSDK {

    public enum PageActionReportOption {
        REPORT_ON_FUTURE_RESUME
    }

    private static final HiidoSDK INSTANCE = new HiidoSDK();

    private HiidoSDK() {
    }

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void onResume(long userId, Activity activity) {
    }

    public void onPause(Activity activity, PageActionReportOption option) {
    }
}
