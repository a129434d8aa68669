/*
 * Offers a trial course dialog on the home screen. execute reads the second category and requests
 * the trial goods group list only when checkAndMarkFirstRun returns false for a per-category key.
 * doTask shows a TrialCourseDialog for the first group of a successful, non-empty response and
 * calls release() when it is dismissed. Any other result resumes the chain at once.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import android.content.DialogInterface
import com.velrono.data.server.response.GoodsGroupRes
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.TrialCourseDialog
import kotlinx.coroutines.CoroutineScope

class TrialCourseTask(context: Context, override val priority: Int) : BaseTask2(context) {
    override suspend fun execute(): Any? {
        val lastCategory: String? = AppPrefs.getInstance().getSecondCategory()
        // The key embeds the category, so category "12" gives TRIAL_COURSE_DIALOG_SHOW_12 and each
        // category is tracked separately.
        if (!AppPrefs.checkAndMarkFirstRun(context, "TRIAL_COURSE_DIALOG_SHOW_" + lastCategory)) {
            return TaskNetwork.fetchHomeTrialGoodsGroupList(
                UserHelper.getAuthorization(),
                lastCategory!!.toInt(),
                6
            )
        }
        return null
    }

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {
        if (o is GoodsGroupRes && o.isSuccessful && o.data != null && o.data.isNotEmpty()) {
            // Only element 0 of the returned list is shown.
            TrialCourseDialog(context, o.data[0]).run {
                setOnDismissListener(DialogInterface.OnDismissListener { dismissTrialDialog(it) })
                show()
            }
        } else {
            resumeContinuationSafely()
        }
    }

    private fun dismissTrialDialog(di: DialogInterface) {
        release()
    }
}
