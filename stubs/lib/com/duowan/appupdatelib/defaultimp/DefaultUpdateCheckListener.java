// Stand-in for the app-update library's default check listener (com.duowan.appupdatelib): a newer
// version is downloaded at once; no newer version, or a failed check, ends the run.
package com.duowan.appupdatelib.defaultimp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.update.download.UpdateCheckListener;
import app.update.download.UpdateManager;
import app.update.model.UpdateInfo;

public class DefaultUpdateCheckListener implements UpdateCheckListener {
    @Override
    public void onCheckResult(@Nullable UpdateInfo info, @NonNull UpdateManager manager) {
        if (info != null) {
            manager.startDownload(info, false, null);
        }
    }

    @Override
    public void onCheckError(@NonNull Throwable throwable) {
    }
}
