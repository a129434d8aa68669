package app.redirect

import android.content.Context
import android.net.Uri
import com.lorlanex.android.tiku.ui.monthly.v2.MonthlyExamActivityV2
import router.BaseRedirect

class MonthlyExamRedirect : BaseRedirect() {
    override fun handleUrl(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        // Only the scheme and host are checked; path and query are ignored.
        return if ("app" == uri.scheme && "monthexam" == uri.host) {
            MonthlyExamActivityV2.start(context)
            true
        } else {
            super.handleUrl(context, url)
        }
    }
}
