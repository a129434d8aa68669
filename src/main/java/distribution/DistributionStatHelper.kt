package distribution

import android.content.Context
import com.yy.android.educommon.log.Logger

/** The promotion goods' events for the statistics: written to the log. */
object DistributionStatHelper {
    @JvmStatic
    fun onViewDistributionCourse(
        context: Context, page: String?, groupId: Int, name: String?, secondCategory: Int,
        categoryName: String?, role: Int, uid: String?
    ) {
        Logger.i("DistributionStatHelper", "view $groupId role $role")
    }
}
