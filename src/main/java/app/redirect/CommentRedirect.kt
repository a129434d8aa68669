package app.redirect

import android.content.Context
import android.net.Uri
import com.lorlanex.android.tiku.comment.detail.CommentDetailActivity
import router.BaseRedirect

class CommentRedirect : BaseRedirect() {
    override fun handleUrl(context: Context, url: String?): Boolean {
        if (url != null && url.startsWith("app://question/comment")) {
            try {
                val uri = Uri.parse(url)
                val questionId = uri.getQueryParameter("id")
                if (questionId != null) {
                    CommentDetailActivity.Companion.showActivity(
                        context,
                        questionId.toLong(),
                        true,
                        uri.getQueryParameter("appPushMessageId")
                    )
                }
                // Claims the URL even when id is missing; a non-numeric id throws in toLong, is
                // printed, and the URL then falls through to the base handler.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.handleUrl(context, url)
    }
}
