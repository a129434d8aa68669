package appupdate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.android.educommon.log.Logger;

import java.io.File;

import app.update.download.UpdateManager;
import app.update.download.UpdateStateListener;
import app.update.model.UpdateInfo;

/**
 * Shows the update run on the home screen: the new version and its notes while it downloads (the
 * download can be cancelled there), then the finished package, or the failure. The downloaded
 * package is kept; installing it is the system installer's job, which does not run here.
 */
public class UpdateDialogController implements UpdateStateListener {
    private static final String TAG = "UpdateDialog";
    private final FragmentManager fragmentManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateDialogController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onDownloadStart(@NonNull UpdateInfo info, @NonNull UpdateManager manager) {
        show("发现新版本 " + info.versionName, info.content + "\n正在下载…", "取消下载",
                (dialog, which) -> manager.cancelDownload());
    }

    @Override
    public void onFinish(@NonNull UpdateManager manager, boolean isPrimary) {
    }

    @Override
    public void onDownloadPause(@NonNull UpdateInfo info, @NonNull UpdateManager manager) {
    }

    @Override
    public void onInstall(@NonNull UpdateInfo info, @NonNull File file, boolean isPrimary) {
        Logger.log(TAG, "downloaded " + file);
        show("新版本 " + info.versionName + " 已下载", info.content, "知道了", null);
    }

    @Override
    public void onCancel(@NonNull UpdateManager manager) {
        mainHandler.post(this::dismiss);
    }

    @Override
    public void onDownloadFail(@NonNull UpdateInfo info, @NonNull UpdateManager manager) {
        show("新版本下载失败", "请稍后重试", "知道了", null);
    }

    private void show(String title, String message, String button, @Nullable DialogInterface.OnClickListener onClick) {
        mainHandler.post(() -> {
            dismiss();
            if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
                return;
            }
            UpdateDialog dialog = new UpdateDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("button", button);
            dialog.setArguments(args);
            dialog.onClick = onClick;
            dialog.setRetainInstance(true); // kept through a rotation, so the button keeps onClick
            dialog.show(fragmentManager, TAG);
        });
    }

    private void dismiss() {
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.executePendingTransactions(); // a dialog shown just before is added first
        }
        Fragment shown = fragmentManager.findFragmentByTag(TAG);
        if (shown instanceof DialogFragment && !fragmentManager.isStateSaved()) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
    }

    /** The update dialog: a title, the version's notes and one button. */
    public static class UpdateDialog extends DialogFragment {
        DialogInterface.OnClickListener onClick;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            return new AlertDialog.Builder(requireContext())
                    .setTitle(args.getString("title"))
                    .setMessage(args.getString("message"))
                    .setNegativeButton(args.getString("button"), onClick)
                    .create();
        }
    }
}
