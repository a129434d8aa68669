/*
 * Requests a download for update information and reports the resulting update information on
 * success, or a failure without details.
 */
package app.update.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.update.model.UpdateInfo;

/**
 * 定义下载请求接口。
 */
public interface DownloadRequester {
    /**
     * Info may be null, so implementations must handle a missing value.
     */
    void download(@Nullable UpdateInfo info, @NonNull DownloadCallback callback);

    interface DownloadCallback {
        void onSuccess(@NonNull UpdateInfo info);

        void onError();
    }
}
