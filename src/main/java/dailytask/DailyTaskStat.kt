package dailytask

import android.content.Context
import com.yy.android.educommon.log.Logger

/** The daily tasks' events for the statistics: written to the log. */
object DailyTaskStat {
    @JvmStatic
    fun recordShareTask(context: Context, taskType: String?, taskName: String?, credit: Int) {
        Logger.i("DailyTaskStat", "$taskType $taskName $credit")
    }
}
