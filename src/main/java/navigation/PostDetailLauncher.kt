package navigation

import android.app.Activity
import android.util.Log
import com.lorlanex.android.socialcircle.model.SocialCircleParams

/** Opens a circle post's detail page. */
object PostDetailLauncher {

	/**
	 * The first commit holds no post detail page and no route to one, so nothing opens: the call is
	 * logged.
	 */
	@JvmStatic
	fun start(activity: Activity, params: SocialCircleParams, postId: Long, commentId: Long?,
			  scrollToComment: Boolean, pageSource: String?) {
		Log.i("PostDetailLauncher", "no post detail page for post $postId of circle ${params.circleId} (from $pageSource)")
	}
}
