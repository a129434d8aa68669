package app.update.download;

import com.duowan.appupdatelib.download.DownloadTask;

import androidx.annotation.NonNull;
import app.update.model.UpdateInfo;

/**
 * Lets callers plug in their own error handling and retry count for download tasks.
 */
public interface DownloadResultHandler {
    /**
     * 当下载发生错误时回调。
     *
     * @param task      原始的下载任务对象。
     * @param errorCode 错误代码。
     * @param info      原始的更新信息对象。
     * @param e         原始的异常对象。
     */
    void onDownloadError(@NonNull DownloadTask task, int errorCode, @NonNull UpdateInfo info, @NonNull Exception e);

    /**
     * 获取该下载器应该重试的次数。
     *
     * @return 重试次数。
     */
    int getRetryCount();
}
