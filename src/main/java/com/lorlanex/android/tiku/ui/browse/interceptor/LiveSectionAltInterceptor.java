/*
 * Opens the native live detail screen for section links on the mobile or desktop host. The live id
 * is taken from the link's last path segment.
 */
package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.yy.android.educommon.log.Logger;

/**
 * 直播拦截
 *
 * 与 {@link LiveSectionInterceptor} 功能完全相同
 */
public class LiveSectionAltInterceptor implements WebInterceptor {

    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (url.contains("m.learning.example/zhibo/mobile/section")
                || url.contains("www.learning.example/zhibo/section")) {
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment == null) return false;
            try {
                // A segment such as 123 gives liveId 123. A non-numeric segment throws, is caught
                // and logged below, and the method returns false.
                int liveId = Integer.parseInt(lastPathSegment);
                // Zero or negative ids also fall through to false, so the page loads normally.
                if (liveId > 0) {
                    GoodsLiveDetailActivity.Launcher.start(context, liveId);
                    return true;
                }
            } catch (Exception e) {
                Logger.e(this, "LiveClassInterceptor: ", e);
            }
        }
        return false;
    }
}
