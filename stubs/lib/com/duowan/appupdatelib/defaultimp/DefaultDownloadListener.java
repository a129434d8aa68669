// Stand-in for the app-update library's default download listener (com.duowan.appupdatelib):
// the update dialog shows the stages, so it does nothing.
package com.duowan.appupdatelib.defaultimp;

import java.io.File;

import androidx.annotation.NonNull;
import app.update.download.DownloadListener;
import app.update.model.UpdateInfo;

public class DefaultDownloadListener implements DownloadListener {
    @Override
    public void onFinished(@NonNull File file, @NonNull UpdateInfo info) {
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onStart() {
    }
}
