package app.redirect

import android.content.Context
import android.net.Uri
import com.lorlanex.android.tiku.activity.CollectionActivityV2
import com.lorlanex.android.tiku.utils.URLUtils
import com.yy.android.educommon.log.Logger
import router.BaseRedirect

class QuestionDetailRedirect : BaseRedirect() {
    override fun handleUrl(context: Context, url: String?): Boolean {
        if (url != null && url.startsWith("app://question/questionDetail")) {
            val uri = Uri.parse(url)
            val id = URLUtils.getLongQueryParameter(uri, "questionId")
            Logger.info(this, "keepon redirect questionId=$id")
            // An id of zero or below opens nothing, yet the URL is still reported handled.
            if (id > 0L) {
                CollectionActivityV2.startInternal(
                    context,
                    longArrayOf(id),
                    fromRedirect = true
                )
            }
            return true
        }
        // Unmatched URLs are not passed on to the base handler
        return false
    }
}
