/*
 * Gives Java callers three static statistics hooks: one for viewing a course, one for a buy click
 * and one for a created order. Each hook writes one info line to the log under the tag
 * DistributionStatHelper, made of a keyword, the group id and the role.
 */
package distribution

import android.content.Context
import com.yy.android.educommon.log.Logger

/** The promotion goods' events (a course viewed, an order created) for the statistics: written to the log. */
object DistributionStatHelper {
    @JvmStatic
    fun onViewDistributionCourse(
        context: Context, page: String?, groupId: Int, name: String?, secondCategory: Int,
        categoryName: String?, role: Int, uid: String?
    ) {
        Logger.i("DistributionStatHelper", "view $groupId role $role")
    }

    @JvmStatic
    fun statBuyClick(
        context: Context, page: String?, groupId: Int, name: String?, secondCategory: Int,
        categoryName: String?, role: Int, uid: String?
    ) {
        // For group 12 and role 2, this logs "buy 12 role 2".
        Logger.i("DistributionStatHelper", "buy $groupId role $role")
    }

    @JvmStatic
    fun trackOrderCreated(
        context: Context, groupId: Int, groupName: String?, secondCategoryId: Int, secondCategoryName: String?,
        goodsIds: String?, goodsNames: String?, goodsTotalPrice: Double, goodsBuyPrice: Double, role: Int, uid: String?
    ) {
        Logger.i("DistributionStatHelper", "order $groupId role $role")
    }
}
