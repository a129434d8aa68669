package camerautil

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** The executors a camera screen hands its callbacks to. */
object CameraExecutors {

    @JvmStatic
    fun mainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
