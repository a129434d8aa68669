package app.update.download;

import androidx.annotation.NonNull;
import app.update.model.DownloadConfig;

/**
 * 用于检查更新和执行下载的接口。
 */
public interface UpdateStarter {

    /**
     * 启动更新下载流程。
     *
     * @param latestVersionCode 要启动的更新的版本号
     * @param config            下载配置
     * @param manager           更新管理者实例
     */
    void startUpdate(@NonNull String latestVersionCode, @NonNull DownloadConfig config, @NonNull UpdateManager manager);

    /**
     * 检查更新
     *
     * @param code    版本号
     * @param manager 更新管理者
     */
    void checkUpdate(@NonNull String code, @NonNull UpdateManager manager);
}
