package app.update.download;

import java.io.File;

import androidx.annotation.NonNull;
import app.update.model.UpdateInfo;

/**
 * 下载回调接口，用于监听下载进度和状态。
 */
public interface DownloadListener {

    /**
     * 下载成功
     *
     * @param file 下载成功的文件
     * @param info 更新信息
     */
    void onFinished(@NonNull File file, @NonNull UpdateInfo info);

    /**
     * 出现错误
     *
     * @param throwable 错误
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
     * 开始下载
     */
    void onStart();
}
