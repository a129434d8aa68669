// Stand-in for the app-update library's download service (com.duowan.appupdatelib): fetches one
// APK into a folder on its own thread and reports start, progress, the file or the error.
package com.duowan.appupdatelib.defaultimp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.update.download.ApkDownloader;
import app.update.model.UpdateInfo;

public class DownloadService {

    public interface Callback extends ApkDownloader.ApkFileCallback {
    }

    private volatile boolean cancelled;

    public void start(UpdateInfo info, File dir, Callback callback) {
        new Thread(() -> {
            File file = new File(dir, "update_" + info.versionCode + ".apk");
            callback.onStart();
            HttpURLConnection connection = null;
            try {
                dir.mkdirs();
                connection = (HttpURLConnection) new URL(info.url).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (cancelled) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        callback.onProgress(current, total);
                    }
                }
                callback.onSuccess(file);
            } catch (IOException e) {
                file.delete();
                callback.onError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "apk-download").start();
    }

    public void cancel() {
        cancelled = true;
    }
}
