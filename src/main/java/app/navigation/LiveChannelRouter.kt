/*
 * Navigates to the live channel home route, passing a second category id as an int extra.
 */
package app.navigation

import router.Router2
import android.content.Context
import android.content.Intent

object LiveChannelRouter {

    @JvmStatic
    fun openLiveChannelHome(context: Context, secondCategoryId: Int) {
        // The new-task flag lets this route start from a non-activity Context.
        Router2.build("/liveChannelHome").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("extra_second_category_id", secondCategoryId)
                .navigate(context)
    }
}
