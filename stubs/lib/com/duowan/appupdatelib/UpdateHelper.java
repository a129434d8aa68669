// Stand-in for the app-update library's entry (com.duowan.appupdatelib): hands out the builder of
// one update run.
package com.duowan.appupdatelib;

import android.content.Context;

import appupdate.config.UpdateConfigBuilder;

public final class UpdateHelper {
    private UpdateHelper() {
    }

    public static UpdateConfigBuilder builder(Context context) {
        return new UpdateConfigBuilder(context);
    }
}
