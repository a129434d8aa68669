package app.redirect

import android.content.Context
import android.net.Uri
import com.lorlanex.android.tiku.ui.weeklytest.WeeklyTestActivity
import router.BaseRedirect

class WeeklyTestRedirect : BaseRedirect() {
    override fun handleUrl(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        // Only the scheme and host are checked; path and query are ignored.
        return if ("app" == uri.scheme && "weektest" == uri.host) {
            WeeklyTestActivity.start(context)
            true
        } else {
            super.handleUrl(context, url)
        }
    }
}
