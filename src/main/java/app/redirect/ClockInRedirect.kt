package app.redirect

import android.content.Context
import android.net.Uri
import com.lorlanex.android.tiku.ui.dayexercise.CategoryDayExerciseActivity
import router.BaseRedirect

class ClockInRedirect : BaseRedirect() {
    override fun handleUrl(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        // Only the scheme and host are checked; path and query are ignored.
        return if ("app" == uri.scheme && "clockin" == uri.host) {
            CategoryDayExerciseActivity.start(context)
            true
        } else {
            super.handleUrl(context, url)
        }
    }
}
