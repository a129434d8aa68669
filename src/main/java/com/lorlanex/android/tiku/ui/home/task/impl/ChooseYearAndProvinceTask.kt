/*
 * Opens the year-and-province chooser only for users whose stored second category equals one fixed
 * ID; execute() checks this and doTask() acts on the Boolean.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import android.text.TextUtils
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.newguide.ChooseYearAndProvinceActivity
import kotlinx.coroutines.CoroutineScope

class ChooseYearAndProvinceTask(context: Context, override val priority: Int) : BaseTask2(context) {

    companion object {

        @JvmStatic
        fun isTargetUser(): Boolean {
            val categoryId = AppPrefs.getInstance().secondCategory
            return TextUtils.equals(categoryId, "5583")
        }

    }


    override suspend fun execute(): Any? {
        return isTargetUser()
    }

    /**
     * Only true starts the activity and calls release(); false or a non-Boolean result calls
     * resumeContinuationSafely().
     */
    override fun doTask(result: Any?, coroutineScope: CoroutineScope) {
        val needShow = result as? Boolean
        if (needShow == true) {
            ChooseYearAndProvinceActivity.start(context)
            release()
        } else {
            resumeContinuationSafely()
        }
    }
}
