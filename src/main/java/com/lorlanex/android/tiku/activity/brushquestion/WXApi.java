package com.lorlanex.android.tiku.activity.brushquestion;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

/**
 * Shares to WeChat (web page with a thumbnail, or an image) with the app's WeChat app id. This
 * build has no WeChat SDK: stand-in that shares only where the WeChat app is installed, which is
 * never the case here, and answers false.
 */
public class WXApi {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private final String appId;

    public WXApi(Activity activity, String appId) {
        this.context = activity.getApplicationContext();
        this.appId = appId;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** scene 0: chat, 1: moments */
    public boolean shareImage(Activity activity, int scene, Bitmap bitmap) {
        return isWXAppInstalled();
    }

    public boolean shareToWebPage(String url, String miniProgramPath, byte[] thumb, String title) {
        return isWXAppInstalled();
    }
}
