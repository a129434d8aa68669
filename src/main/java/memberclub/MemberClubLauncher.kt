/*
 * Starts the member club activity from any context.
 */
package memberclub

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens the member club (`app://memberclub`). */
object MemberClubLauncher {
    @JvmStatic
    fun start(context: Context) {
        val intent = Intent(context, MemberClubActivity::class.java)
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
