package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.content.Context;
import android.webkit.WebView;

/**
 * Turns a link that a web page opens into a screen of the app. Returns true when it handled the
 * link, so the page does not load it.
 */
public interface WebInterceptor {

    boolean intercept(Context context, WebView view, String url);
}
