package app.update.download;

import com.duowan.appupdatelib.defaultimp.DownloadService;

import java.io.File;

import androidx.annotation.NonNull;
import app.update.model.DownloadConfig;
import app.update.model.UpdateInfo;

/**
 * APK下载器接口，定义下载和取消下载的行为。
 */
public interface ApkDownloader {

    /**
     * 开始下载APK
     *
     * @param apkUrl   APK的下载链接
     * @param config   下载配置
     * @param callback 下载回调
     */
    void downloadApk(@NonNull String apkUrl, @NonNull DownloadConfig config, @NonNull ApkUrlCallback callback);

    /**
     * 取消下载
     */
    void cancel();

    /**
     * 启动下载服务
     *
     * @param info       更新信息
     * @param connection 服务回调
     */
    void startService(@NonNull UpdateInfo info, @NonNull DownloadService.Callback connection);

    /**
     * Result of downloadApk. onSuccess gives the final APK address and onError gives the cause of
     * failure.
     */
    interface ApkUrlCallback {
        /**
         * 获取APK下载链接成功
         *
         * @param url 最终的APK下载地址
         */
        void onSuccess(@NonNull String url);

        /**
         * 获取下载链接失败
         */
        void onError(@NonNull Throwable throwable);
    }

    /**
     * Covers the file transfer itself. ApkUrlCallback only resolves the address, while this
     * interface reports start, progress, the local file or an error.
     */
    interface ApkFileCallback {
        /**
         * 开始下载
         */
        void onStart();

        /**
         * 下载失败
         */
        void onError(@NonNull Throwable throwable);

        /**
         * 下载进度
         *
         * @param current 当前下载的大小
         * @param total   下载文件总大小
         */
        void onProgress(long current, long total);

        /**
         * 下载成功
         *
         * @param file 下载到本地的APK文件
         */
        void onSuccess(@NonNull File file);
    }
}
