/*
 * Starts an in-app update check as one home-screen task. doTask queues the work on a shared
 * background executor. There, an update helper is built with a dialog controller bound to the
 * supplied FragmentManager, and the check is started.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import androidx.fragment.app.FragmentManager
import appupdate.UpdateDialogController
import com.duowan.appupdatelib.UpdateHelper
import com.lorlanex.android.platform.utils.BackgroundExecutor
import com.lorlanex.android.task.BaseTask2
import kotlinx.coroutines.CoroutineScope

class AppUpdateTask(context: Context, override val priority: Int, private val fragmentManager: FragmentManager) : BaseTask2(context) {

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {
        // Submitting to the executor lets doTask return at once while the check runs on another
        // thread.
        BackgroundExecutor.getExecutor().submit {
            showUpdateDialog()
        }
    }

    private fun showUpdateDialog() {
        UpdateHelper.builder(context).withUpdateDialog(UpdateDialogController(fragmentManager)).build().checkUpdate(0)
    }

}
