package callback

import android.view.View

/** What a camera screen's host wants told when its close button is pressed. */
object CameraClickHooks {

    @JvmStatic
    var closeClickListener: View.OnClickListener? = null
}
