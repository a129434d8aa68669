/*
 * Opens the mall video home route, passing a MallVideoExtra object and an int comment article id.
 */
package app.navigation

import router.Router2
import android.content.Context
import android.content.Intent
import com.lorlanex.android.service.mall.video.MallVideoExtra

object MallVideoRouter {

    @JvmStatic
    fun openMallVideo(context: Context, mallVideoExtra: MallVideoExtra) {
        // Delegates to openMallVideoAt with a comment article id of 0.
        openMallVideoAt(context, mallVideoExtra, 0)
    }

    @JvmStatic
    fun openMallVideoAt(
        context: Context,
        mallVideoExtra: MallVideoExtra,
        commentArticleId: Int
    ) {
        // The new-task flag lets the route start from a non-activity Context.
        Router2.build("/mallVideoHomeAct")
            .withObject("extra_mall_video", mallVideoExtra)
            .withInt("extra_comment_article_id", commentArticleId)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(context)
    }
}
