package helper

import android.app.Activity
import android.view.View

/** Lays a page's header out under the status bar of the screen that hosts it. */
object HeaderHelper {

    @JvmStatic
    fun setupHeader(activity: Activity, header: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBar = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        header.setPadding(header.paddingLeft, header.paddingTop + statusBar, header.paddingRight, header.paddingBottom)
    }
}
