/*
 * Builds Router2 navigation requests for integration screens: each method names a route path,
 * attaches its extras under fixed string keys and navigates from the given context.
 */
package app.integration

import router.Router2
import android.content.Context
import android.content.Intent

object IntegrationNavigator {

    /**
     * JvmOverloads gives Java callers overloads for the trailing defaults, so when not set,
     * rewardId is 0, orderFromPage is 200 and targetUser is false.
     */
    @JvmStatic
    @JvmOverloads
    fun openIntegrationDetail(
        context: Context,
        integrationId: Long,
        rewardId: Long = 0L,
        orderFromPage: Int = 200,
        targetUser: Boolean = false
    ) {
        Router2.build("/integrationGoodsCourseDetailAct")
            .withLong("extra_integration_id", integrationId)
            .withLong("extra_reward_id", rewardId)
            .withInt("extra_order_from_page", orderFromPage)
            .withBoolean("extra_target_user", targetUser)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(context)
    }

    /**
     * Opens the flutter route with pageType fixed at 1 as a new task.
     */
    @JvmStatic
    fun openFlutterPage(context: Context) {
        Router2.build("/flutter")
            .withInt("pageType", 1)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(context)
    }

    /**
     * Unlike the other three routes, this adds no FLAG_ACTIVITY_NEW_TASK, so the context must be
     * able to start an activity on its own; the coupon id goes under the key integrationId.
     */
    @JvmStatic
    fun openCouponDetail(context: Context, couponId: Long) {
        Router2.build("/integrationCouponDetailAct")
            .withLong("integrationId", couponId)
            .navigation(context)
    }

    /**
     * The integration id travels under the key extra_credit as an Int, not a Long.
     */
    @JvmStatic
    fun openUsedCreditDetail(context: Context, integrationId: Int) {
        Router2.build("/integrationUsedDetail")
            .withInt("extra_credit", integrationId)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(context)
    }
}
