/*
 * Shows the daily-exercise reminder dialog at most once per calendar day, keeping the last show
 * time in AppPrefs. When that time is unset or not today, it stamps the current time, wires up the
 * dialog and shows it. The chain then continues through release() when the dialog is dismissed.
 * When the dialog is skipped, resumeContinuationSafely() continues it right away.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.dayexercise.CategoryDayExerciseActivity
import com.lorlanex.android.tiku.ui.dayexercise.ClockReminderDialog
import com.lorlanex.android.tiku.ui.dayexercise.DayExerciseClockSettingActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 每日一练时钟任务
 */
class DayExerciseClockTask(context: Context, override val priority: Int) : BaseTask2(context) {

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {
        val lastPopTime = AppPrefs.getInstance().lastDayExerciseDialogShowTime
        val isToday = DateUtils2.isToday(lastPopTime)
        // Example: last shown yesterday at 21:00 gives isToday false, so the dialog shows; a time
        // from earlier today takes the else branch.
        if (lastPopTime == 0L || !isToday) {
            // Stamped before show(), so a second run on the same day skips even while this dialog
            // is still open.
            AppPrefs.getInstance().lastDayExerciseDialogShowTime = System.currentTimeMillis()
            ClockReminderDialog(context).run {
                // 打开每日练习分类页
                setEnsureListener(View.OnClickListener { openCategoryDayExercise(it) })
                // 启动日历任务
                if (DayExerciseClockSettingActivity.isClockEnabled(context)) {
                    // Calendar events are reset whenever the dialog appears, whether or not the
                    // user taps confirm.
                    DayExerciseClockSettingActivity.resetCalendarEvents(context)
                }
                setOnDismissListener(DialogInterface.OnDismissListener { onClockDialogDismiss(it) })
                show()
            }
        } else {
            resumeContinuationSafely()
        }
    }

    private fun onClockDialogDismiss(it: DialogInterface) {
        release()
    }

    private fun openCategoryDayExercise(view: View) {
        CategoryDayExerciseActivity.start(context)
    }
}
