package app.update.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.update.model.UpdateInfo;

/**
 * 定义UI控制器接口，负责显示和隐藏安装弹窗。
 */
public interface DownloadController {
    /**
     * Returns the controller to its starting state. dismiss only closes a showing dialog.
     */
    void reset();

    /**
     * 显示安装对话框。
     *
     * @param info     更新信息
     * @param listener 下载回调监听器
     */
    void showInstallDialog(@NonNull UpdateInfo info, @Nullable DownloadListener listener);

    /**
     * 如果安装对话框正在显示，则关闭它。
     */
    void dismiss();
}
