package activitystack

import android.app.ActivityManager
import android.content.Context

/** The app's task: which screen is on top. */
object ActivityStackHelper {
    @JvmStatic
    fun getTopActivityName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.appTasks.firstOrNull()?.taskInfo?.topActivity?.className
    }
}
