/*
 * Shows a notification prompt at most once per interval while notifications are reported disabled.
 * doTask makes the decision and stores the show time before showing the dialog. It wires the
 * dialog's action to openNotificationSettings and its dismissal to release(). When no dialog is
 * shown, it calls resumeContinuationSafely() instead.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import android.content.DialogInterface
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import com.lorlanex.android.platform.widgets.MessageDialog
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.NotificationUtils
import com.yy.android.educommon.log.Logger
import kotlinx.coroutines.CoroutineScope

/**
 * 通知权限任务
 */
class NotificationPermissionTask(context: Context, override val priority: Int) : BaseTask2(context) {

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    companion object {
        /**
         * 通知弹窗显示时间间隔 3 天
         */
        private const val NOTIFICATION_PERMISSION_DIALOG_INTERVAL = 3 * 24 * 60 * 60 * 1000L
    }

    /**
     * Holds the task only to reach its context; a failure marked as a definite refusal sends the
     * user to the system notification settings.
     */
    private class NotificationPermissionCallback(private val task: NotificationPermissionTask) : PermissionDelegate.PermissionCallback {
        override fun onSuccess(permissionType: Int, isAllSuccess: Boolean) {
        }

        override fun onFail(permissionType: Int, isSureRefuse: Boolean) {
            if (isSureRefuse) {
                NotificationUtils.goToNotificationSettings(task.context)
            }
        }

    }

    /**
     * When the permission is off, the request needs the context to be a PermissionDelegate and
     * does nothing otherwise; when it is already on, the user goes straight to the settings
     * screen.
     */
    private fun openNotificationSettings() {
        if (!NotificationUtils.isNotificationPermissionEnabled(context)) {
            val permissionDelegate = context as? PermissionDelegate ?: return
            permissionDelegate.notificationByCheckPermission(NotificationPermissionCallback(this))
        } else {
            NotificationUtils.goToNotificationSettings(context)
        }
    }

    private fun onNotificationDialogDismiss(di: DialogInterface?) {
        release()
    }


    /**
     * Example: last shown at time T, now T + 2 days gives 172,800,000 ms, below the interval, so
     * no dialog appears even with notifications off; at T + 3 days it shows.
     */
    override fun doTask(result: Any?, coroutineScope: CoroutineScope) {
        val lastShowTime = AppPrefs.getInstance().lastNotificationDialogShowTime
        val nowTime = System.currentTimeMillis()
        val showDialog = !NotificationUtils.isNotificationEnabledV2(context)
                && nowTime - lastShowTime >= NOTIFICATION_PERMISSION_DIALOG_INTERVAL
        if (showDialog) {
            Logger.info(this, "Notification unable!")
            // Recorded before show(), so the next interval counts from this display whatever the
            // user then does.
            AppPrefs.getInstance().setLastNotificationDialogShowTime(nowTime)
            val dialog = MessageDialog(context)
            dialog.setAction { openNotificationSettings() }
                    .setIcon(R.drawable.bg_notification_enable)
                    .setColor(context.resources.getColor(R.color.color_007aff))
            dialog.setOnDismissListener { di -> onNotificationDialogDismiss(di) }
            dialog.show()
        } else {
            resumeContinuationSafely()
        }
    }
}
