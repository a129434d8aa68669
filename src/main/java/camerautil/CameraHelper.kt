package camerautil

import android.app.Activity

/** The camera screen's helper, made for the screen. */
class CameraHelper private constructor(val activity: Activity) {

    companion object {
        @JvmStatic
        fun create(activity: Activity): CameraHelper = CameraHelper(activity)
    }
}
