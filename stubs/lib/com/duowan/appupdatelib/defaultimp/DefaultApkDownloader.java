// Stand-in for the app-update library's default downloader (com.duowan.appupdatelib): the APK's
// address is final as the check gave it; the file goes through DownloadService.
package com.duowan.appupdatelib.defaultimp;

import java.io.File;

import androidx.annotation.NonNull;
import app.update.download.ApkDownloader;
import app.update.model.DownloadConfig;
import app.update.model.UpdateInfo;

public class DefaultApkDownloader implements ApkDownloader {
    private File dir;
    private DownloadService service;

    @Override
    public void downloadApk(@NonNull String apkUrl, @NonNull DownloadConfig config, @NonNull ApkUrlCallback callback) {
        dir = new File(config.dir);
        callback.onSuccess(apkUrl);
    }

    @Override
    public void cancel() {
        if (service != null) {
            service.cancel();
        }
    }

    @Override
    public void startService(@NonNull UpdateInfo info, @NonNull DownloadService.Callback connection) {
        service = new DownloadService();
        service.start(info, dir, connection);
    }
}
