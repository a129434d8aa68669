package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import androidx.fragment.app.FragmentManager
import appupdate.UpdateDialogController
import com.duowan.appupdatelib.d_2
import com.lorlanex.android.platform.utils.BackgroundExecutor
import com.lorlanex.android.task.BaseTask2
import kotlinx.coroutines.CoroutineScope

class AppUpdateTask(context: Context, override val priority: Int, private val fragmentManager: FragmentManager) : BaseTask2(context) {

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {
        // The dialog chain runs on a background executor, so doTask returns before it starts.
        BackgroundExecutor.getExecutor().submit {
            showUpdateDialog()
        }
    }

    private fun showUpdateDialog() {
        d_2.y.a(context).e0(UpdateDialogController(fragmentManager)).a().b(0)
    }

}
