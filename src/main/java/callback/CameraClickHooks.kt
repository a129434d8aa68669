package callback

import android.view.View
import camerautil.CameraHelper

/** What a camera screen's host wants told when its close button is pressed, and the engine that shows its picture. */
object CameraClickHooks {

    @JvmStatic
    var closeClickListener: View.OnClickListener? = null

    @JvmStatic
    var imageEngine: CameraHelper? = null
}
