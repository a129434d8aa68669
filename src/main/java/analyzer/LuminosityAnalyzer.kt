package analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.yy.android.educommon.log.Logger

/** Reads each analysed frame's average luminosity (its first plane, Y) and logs it. */
class LuminosityAnalyzer : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val buffer = image.planes[0].buffer
        var sum = 0L
        val count = buffer.remaining()
        while (buffer.hasRemaining()) {
            sum += buffer.get().toInt() and 0xFF
        }
        Logger.d(this, "luminosity ${if (count == 0) 0.0 else sum.toDouble() / count}")
        image.close()
    }
}
