// Stand-in for the app-update library's default update dialog (com.duowan.appupdatelib): the app
// always sets its own (UpdateDialogController), so this one shows nothing.
package com.duowan.appupdatelib.defaultimp;

import java.io.File;

import androidx.annotation.NonNull;
import app.update.download.UpdateManager;
import app.update.download.UpdateStateListener;
import app.update.model.UpdateInfo;

public class DefaultUpdateDialog implements UpdateStateListener {
    @Override
    public void onDownloadStart(@NonNull UpdateInfo info, @NonNull UpdateManager manager) {
    }

    @Override
    public void onFinish(@NonNull UpdateManager manager, boolean isPrimary) {
    }

    @Override
    public void onDownloadPause(@NonNull UpdateInfo info, @NonNull UpdateManager manager) {
    }

    @Override
    public void onInstall(@NonNull UpdateInfo info, @NonNull File file, boolean isPrimary) {
    }

    @Override
    public void onCancel(@NonNull UpdateManager manager) {
    }

    @Override
    public void onDownloadFail(@NonNull UpdateInfo info, @NonNull UpdateManager manager) {
    }
}
