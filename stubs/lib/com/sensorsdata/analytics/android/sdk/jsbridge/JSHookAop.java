/*
 * Stand-in for the SensorsData analytics SDK (not served): web view hooks its build plugin
 * injected just before the app's own load call (every caller then loads the page itself).
 * Analytics is not rebuilt: every call does nothing.
 */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public final class JSHookAop {

    private JSHookAop() {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadData(View webView, String data, String mimeType, String encoding) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
    }
}
