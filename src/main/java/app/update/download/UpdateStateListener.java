package app.update.download;

import java.io.File;

import androidx.annotation.NonNull;
import app.update.model.UpdateInfo;

/**
 * Reports the stages of one update download. isPrimary on onFinish and onInstall is true for an
 * active download. Every event carries the manager or info it concerns.
 */
public interface UpdateStateListener {
    /**
     * 下载开始
     *
     * @param info    更新信息
     * @param manager 更新管理者
     */
    void onDownloadStart(@NonNull UpdateInfo info, @NonNull UpdateManager manager);

    /**
     * 下载完成
     *
     * @param manager   更新管理者
     * @param isPrimary 是否为主动下载
     */
    void onFinish(@NonNull UpdateManager manager, boolean isPrimary);

    /**
     * 下载暂停
     *
     * @param info    更新信息
     * @param manager 更新管理者
     */
    void onDownloadPause(@NonNull UpdateInfo info, @NonNull UpdateManager manager);

    /**
     * 准备安装
     *
     * @param info      更新信息
     * @param file      下载完成的apk文件
     * @param isPrimary 是否为主动下载
     */
    void onInstall(@NonNull UpdateInfo info, @NonNull File file, boolean isPrimary);

    /**
     * 下载取消
     *
     * @param manager 更新管理者
     */
    void onCancel(@NonNull UpdateManager manager);

    /**
     * 下载失败
     *
     * @param info    更新信息
     * @param manager 更新管理者
     */
    void onDownloadFail(@NonNull UpdateInfo info, @NonNull UpdateManager manager);
}
