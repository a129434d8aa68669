/*
 * Manages an app update: starting and cancelling the APK download, finding update information by
 * version code, and registering managers and listeners. It also sets the notification icon and
 * releases resources when done. Closing the update dialog is reported through
 * UpdateDismissListener. UpdateManagerDefaults lets callers leave out onlyWifi and the listener
 * when calling startDownload.
 */
package app.update.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.update.model.UpdateInfo;

/**
 * 更新流程的管理接口。
 */
public interface UpdateManager {

    void startDownload(@NonNull UpdateInfo updateInfo, boolean onlyWifi, @Nullable UpdateDismissListener listener);

    @Nullable
    ApkDownloader getDownloader();

    void cancelDownload();

    /**
     * Declared to throw, so callers must handle any failure while searching for the version.
     */
    @Nullable
    UpdateInfo findUpdateInfo(@NonNull String versionCode) throws Exception;

    void registerDownload(@NonNull UpdateInfo updateInfo, @NonNull UpdateManager manager);

    void release();

    void addListener(@NonNull UpdateManager manager);

    void setNotificationIcon(int resId);

    @Nullable
    Context getContext();

    /**
     * 更新弹窗关闭的监听
     */
    interface UpdateDismissListener {
        /**
         * 对话框关闭
         */
        void onDismiss();
    }

    final class UpdateManagerDefaults {
        /**
         * Mask bit 2 sets onlyWifi to false and bit 4 sets the listener to null. For example, mask
         * 6 applies both defaults and mask 0 passes onlyWifi and the listener through unchanged.
         */
        public static void startDownload$default(UpdateManager updateManager, UpdateInfo updateInfo, boolean onlyWifi, UpdateDismissListener updateDismissListener, int mask, Object marker) {
            // A non-null marker is rejected before any default is applied.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startDownload");
            }
            // The updateInfo position has no default, so bit 1 is never checked. For example, mask
            // 3 sets onlyWifi to false and keeps the given listener.
            if ((mask & 2) != 0) {
                onlyWifi = false;
            }
            if ((mask & 4) != 0) {
                updateDismissListener = null;
            }
            updateManager.startDownload(updateInfo, onlyWifi, updateDismissListener);
        }
    }
}
