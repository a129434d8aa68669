// Stand-in for the app-update library's update run (com.duowan.appupdatelib): checkUpdate asks the
// app's server (the setting tiku.server, see com.velrono.data.ApiConfig) whether a version newer
// than this one exists; the check listener decides what follows, the download goes through the
// configured downloader and each stage is told to the update dialog. Nothing is installed.
package com.duowan.appupdatelib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.data.ApiConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.update.download.ApkDownloader;
import app.update.download.DownloadListener;
import app.update.download.UpdateCheckListener;
import app.update.download.UpdateManager;
import app.update.download.UpdateStateListener;
import app.update.model.DownloadConfig;
import app.update.model.UpdateInfo;
import appupdate.config.UpdateConfigBuilder;
import com.duowan.appupdatelib.defaultimp.DownloadService;

public class UpdateConfig implements UpdateManager {
    private final Context context;
    private final String appId;
    private final String channel;
    private final String code;
    private final String dir;
    private final DownloadListener downloadListener;
    private final ApkDownloader networkService;
    private final UpdateStateListener updateDialog;
    private final UpdateCheckListener checkListener;

    public UpdateConfig(UpdateConfigBuilder builder) {
        context = builder.getContext().getApplicationContext();
        appId = builder.getAppId();
        channel = builder.getChannel();
        code = builder.getCode();
        dir = TextUtils.isEmpty(builder.getDir()) ? new File(context.getCacheDir(), "update").getPath() : builder.getDir();
        downloadListener = builder.getDownloadListener();
        networkService = builder.getNetworkService();
        updateDialog = builder.getUpdateDialog();
        checkListener = builder.getCheckListener();
    }

    /** Checks on the calling thread; type 0 is the check at start. */
    public void checkUpdate(int type) {
        try {
            String current = TextUtils.isEmpty(code)
                    ? String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode)
                    : code;
            checkListener.onCheckResult(findUpdateInfo(current), this);
        } catch (Exception e) {
            checkListener.onCheckError(e);
        }
    }

    @Nullable
    @Override
    public UpdateInfo findUpdateInfo(@NonNull String versionCode) throws Exception {
        String url = Uri.parse(ApiConfig.getServer() + "/appupdate/check").buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("code", versionCode).build().toString();
        JSONObject res = new JSONObject(new String(get(url), "UTF-8"));
        JSONObject status = res.getJSONObject("status");
        if (status.getInt("code") != 0) {
            throw new IOException(status.optString("msg"));
        }
        JSONObject data = res.getJSONObject("data");
        if (!data.optBoolean("update")) {
            return null;
        }
        UpdateInfo info = new UpdateInfo();
        info.versionCode = data.getString("versionCode");
        info.versionName = data.optString("versionName");
        info.content = data.optString("content");
        info.url = data.getString("url");
        return info;
    }

    static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void startDownload(@NonNull UpdateInfo updateInfo, boolean onlyWifi, @Nullable UpdateDismissListener listener) {
        updateDialog.onDownloadStart(updateInfo, this);
        networkService.downloadApk(updateInfo.url, new DownloadConfig(dir), new ApkDownloader.ApkUrlCallback() {
            @Override
            public void onSuccess(@NonNull String url) {
                updateInfo.url = url;
                networkService.startService(updateInfo, new DownloadService.Callback() {
                    @Override
                    public void onStart() {
                        downloadListener.onStart();
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        downloadListener.onProgress(current, total);
                    }

                    @Override
                    public void onSuccess(@NonNull File file) {
                        downloadListener.onFinished(file, updateInfo);
                        updateDialog.onInstall(updateInfo, file, true);
                        updateDialog.onFinish(UpdateConfig.this, true);
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        fail(updateInfo, throwable);
                    }
                });
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                fail(updateInfo, throwable);
            }
        });
    }

    private void fail(UpdateInfo info, Throwable throwable) {
        downloadListener.onError(throwable);
        updateDialog.onDownloadFail(info, this);
    }

    @Nullable
    @Override
    public ApkDownloader getDownloader() {
        return networkService;
    }

    @Override
    public void cancelDownload() {
        networkService.cancel();
        updateDialog.onCancel(this);
    }

    @Override
    public void registerDownload(@NonNull UpdateInfo updateInfo, @NonNull UpdateManager manager) {
    }

    @Override
    public void release() {
    }

    @Override
    public void addListener(@NonNull UpdateManager manager) {
    }

    @Override
    public void setNotificationIcon(int resId) {
    }

    @Nullable
    @Override
    public Context getContext() {
        return context;
    }
}
