/*
 * Stand-in for the Xiaohongshu share SDK (not served): registering succeeds; sharing a note
 * reports that the app is not installed.
 */
package com.xingin.xhssharesdk.core;

import android.content.Context;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

public final class XhsShareSdk {

    private static XhsShareCallback shareCallback;

    private XhsShareSdk() {
    }

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    public static void shareNote(Context context, XhsNote note) {
        if (shareCallback != null) {
            shareCallback.onError("", -1, "not installed", null);
        }
    }
}
