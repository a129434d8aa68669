package camerautil

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView

/** The camera screen's helper, made for the screen; as the camera's image engine it shows a picture taken. */
class CameraHelper private constructor(val activity: Activity) {

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        imageView.setImageURI(Uri.parse(url))
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity): CameraHelper = CameraHelper(activity)
    }
}
