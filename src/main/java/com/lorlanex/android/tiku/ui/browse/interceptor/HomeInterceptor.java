/*
 * On pages of the site host, a toHome query value of 1 opens the home screen on its first tab. Any
 * other value, or none, leaves the URL to the WebView.
 */
package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.lorlanex.android.platform.utils.UrlParamUtils;
import com.lorlanex.android.tiku.ui.home.HomeActivity;

/**
 * 跳转首页
 */
public class HomeInterceptor implements WebInterceptor {

    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (!url.contains("m.learning.example")) return false;
        Uri homeUri = Uri.parse(url);
        int toHome = UrlParamUtils.getIntParameter(homeUri, "toHome");
        if (toHome == 1) {
            HomeActivity.startWithTab(context, 0);
            return true;
        }
        return false;
    }
}
