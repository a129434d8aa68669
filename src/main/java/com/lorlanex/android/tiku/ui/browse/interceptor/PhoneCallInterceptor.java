/*
 * Hands tel links to the system dialer with ACTION_DIAL, which fills in the number without placing
 * the call.
 */
package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.yy.android.educommon.log.Logger;

/**
 * 打电话
 */
public class PhoneCallInterceptor implements WebInterceptor {
    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (url.startsWith("tel")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // If starting the dialer fails, the error is logged and the false below lets the
                // WebView handle the link.
                Logger.e(this, "phone call error: " + url, e);
            }
        }
        return false;
    }
}
