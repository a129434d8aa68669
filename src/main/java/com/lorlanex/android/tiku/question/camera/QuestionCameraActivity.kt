/*
 * Runs a full-screen CameraX screen that takes a still photo with the back camera. initView
 * schedules startCamera, which waits for the ProcessCameraProvider, builds preview, capture and
 * luminosity-analysis use cases for the screen's closest aspect ratio, and binds them to this
 * activity's lifecycle. The first press of the capture button saves a photo to a file, stores its
 * Uri in the launching intent through SimpleCameraX, and switches to a review state that shows the
 * image in coverPreview. A second press while imageCaptured is true calls returnResult, which may
 * copy the file into MediaStore and then finishes with RESULT_OK and that intent. A
 * DisplayListener keeps the capture and analysis rotation in step with the preview's display.
 */
package com.lorlanex.android.tiku.question.camera

import analyzer.LuminosityAnalyzer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import camerautil.CameraExecutors
import camerautil.HandlerExecutor
import camerautil.CameraHelper as ImageEngine
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.ModuleBaseViewBindingActivity
import com.luck.lib.camerax.SimpleCameraX
import com.luck.lib.camerax.listener.ImageCallbackListener
import com.luck.lib.camerax.utils.CameraUtils
import com.luck.lib.camerax.utils.FileUtils
import callback.CameraClickHooks as CameraConfig
import databinding.ActivityQuestionCameraBinding as QuestionCameraBinding
import com.yy.android.educommon.log.Logger as LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuestionCameraActivity : ModuleBaseViewBindingActivity<QuestionCameraBinding>() {

    /**
     * These camera objects are filled in by startCamera's provider callback on the main thread.
     * Until then they are null, so takePhoto returns early and the flash toggle cannot reach the
     * torch.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var analyzerThread: HandlerThread? = null

    // Flash mode used for captures; FLASH_MODE_ON also turns the torch on
    var lensFacing: Int = ImageCapture.FLASH_MODE_OFF
    /**
     * Holds the displayId of the preview's display, recorded in startCamera. DisplayChangeListener
     * updates rotations only for events with this id, and -1 matches no display before that.
     */
    private var lastRotation: Int = -1
    /**
     * True from a saved photo until retake. It decides whether the capture button shoots a photo
     * or returns the result.
     */
    var imageCaptured = false

    /**
     * Passed to requireLensFacing, so only a back-facing camera is selected.
     */
    private val mediaType: Int = CameraSelector.LENS_FACING_BACK
    /**
     * Read only in onImageSaved and never reassigned in this class, so the cover fade and the
     * scale choice run on every saved photo.
     */
    private var coverAnimationEnabled: Boolean = true
    var imageListener: ImageCallbackListener? = null

    /**
     * Set from launch extras by parseExtras. A null or empty outputPathDir on Android 10+ selects
     * scoped storage; the name and formats name and type the output file and the MediaStore entry.
     */
    private var outputPathDir: String? = null
    private var cameraFileName: String? = null
    private var imageFormat: String? = null
    private var imageFormatForQ: String? = null
    private var videoFormat: String? = null
    /**
     * One instance is registered in initView and on attach, and unregistered on detach and in
     * onDestroy.
     */
    private val displayListener = DisplayChangeListener()
    private val displayManager by lazy {
        getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    private val imageEngine by lazy {
        ImageEngine.create(this)
    }

    override fun inflateViewBinding(inflater: LayoutInflater): QuestionCameraBinding {
        return QuestionCameraBinding.inflate(inflater)
    }

    override fun handleIntent(intent: Intent) {
        parseExtras(intent)
    }

    override fun initListener() {
        super.initListener()
        imageListener = ImageLoaderListener()
        // Ties the display listener to the preview's window attachment, so rotation callbacks stop
        // once the view leaves the window.
        binding.preview.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                displayManager.registerDisplayListener(displayListener, null)
            }

            override fun onViewDetachedFromWindow(v: View) {
                displayManager.unregisterDisplayListener(displayListener)
            }
        })
        // One button covers both steps: once a photo is saved, pressing it confirms instead of
        // shooting again.
        binding.captureButton.setOnClickListener {
            if(imageCaptured){
                returnResult()
            } else {
                launchTakePhoto()
            }
        }

        // The shared close hook, if one is set, is notified before the activity finishes.
        binding.closeButton.setOnClickListener {
            CameraConfig.closeClickListener?.onClick(it)
            finish()
        }
        binding.flashButton.setOnClickListener {
            // Flips between OFF and ON only. setFlashMode reads this value just once, when
            // startCamera builds ImageCapture; later toggles act through enableTorch.
            lensFacing = if(lensFacing == ImageCapture.FLASH_MODE_OFF){
                ImageCapture.FLASH_MODE_ON
            } else {
                ImageCapture.FLASH_MODE_OFF
            }
            camera?.cameraControl?.enableTorch(lensFacing == ImageCapture.FLASH_MODE_ON)
        }
        binding.retakeButton.setOnClickListener {
            // Undoes the review state set in onImageSaved. The saved file and the Uri in the
            // intent stay as they are until the next saved photo puts its own Uri.
            imageCaptured = false
            binding.retakeButton.visibility = View.GONE
            binding.coverPreview.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.resultPanel.visibility = View.GONE
            binding.flashButton.visibility = View.VISIBLE
        }

        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        displayManager.registerDisplayListener(displayListener, null)

        setImmersionConfig(DefaultImmersionConfig())

        // startCamera reads binding.preview.display, which is null until the view is attached. Posting
        // through the view's queue runs it only after attachment, on the main thread.
        binding.root.postDelayed({
            startCamera()
        }, 100)
    }

    override fun initData() {

    }

    /**
     * Use cases bound with bindToLifecycle are released by CameraX when this lifecycle is
     * destroyed. Only the listener and the analyzer thread need explicit cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        displayManager.unregisterDisplayListener(displayListener)
        analyzerThread?.quitSafely()
    }

    /**
     * Binding throws if there is no back camera or the use-case combination is unsupported. The
     * error is only logged and camera stays null.
     */
    private fun bindCamera(cameraProvider: ProcessCameraProvider, viewFinder: PreviewView) {
        try {
            // CameraSelector - makes assumption that we're only using the back camera
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(mediaType)
                .build()

            // Bind all use cases to camera
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview, imageCapture, imageAnalysis
            )
            // The surface provider is attached after binding, and frames appear once the
            // PreviewView supplies a surface.
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            LogUtil.e(this, "keepon bindToLifecycle failed ", exc)
        }
    }

    /**
     * Each call starts a new HandlerThread, so analysis runs off the main thread; onDestroy quits
     * it. Because of KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped.
     */
    private fun setupAnalyzer(imageAnalysis: ImageAnalysis){
        val analyzerThread = HandlerThread("LuminosityAnalysis")
        this.analyzerThread = analyzerThread
        analyzerThread.start()
        imageAnalysis.setAnalyzer(
            HandlerExecutor(
                Handler(analyzerThread.getLooper())
            ), LuminosityAnalyzer()
        )
    }

    private fun takePhoto() {
        // Returns without shooting if startCamera has not built the capture use case yet.
        val imageCapture = imageCapture ?: return
        // Setup image capture metadata
        val metadata = ImageCapture.Metadata()

        // Keeps the saved image unmirrored. Under scoped storage the photo goes to a temp file
        // that returnResult later copies into MediaStore; otherwise it is written directly as a
        // camera file under outputPathDir.
        metadata.isReversedHorizontal = false

        // Create output file to hold the image
        val outputFile = if(isScopedStorage()) FileUtils.createTempFile(this, false) else FileUtils.createCameraFile(this, 1, cameraFileName, imageFormat, outputPathDir)

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outputFile)
            .setMetadata(metadata)
            .build()

        // Setup image capture listener which is triggered after photo has been taken
        imageCapture.takePicture(
            outputOptions, CameraExecutors.mainExecutor(this), object : ImageCapture.OnImageSavedCallback {
                // Failures are reported by Toast and the log. The UI stays in the shooting state,
                // so the user can press capture again.
                override fun onError(exc: ImageCaptureException) {
                    val msg = "Photo capture failed: ${exc.message}"
                    Toast.makeText(this@QuestionCameraActivity, msg, Toast.LENGTH_SHORT).show()
                    exc.printStackTrace()
                    LogUtil.e(this, "keepon onError ", exc)
                }

                // For file output, savedUri points at the written file. If it is null, nothing
                // changes on screen and imageCaptured stays false.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = output.savedUri

                    savedUri?.let {
                        // Stores the Uri in the activity's own intent. returnResult reads it back
                        // with getOutputPath, and handleCameraSuccess returns that intent as the
                        // result.
                        SimpleCameraX.putOutputUri(intent, savedUri)

                        // 照片确认， 展示图片
                        binding.coverPreview.run {
                            binding.retakeButton.visibility = View.VISIBLE
                            binding.coverPreview.visibility = View.VISIBLE

                            binding.closeButton.visibility = View.GONE

                            binding.resultPanel.visibility = View.VISIBLE

                            binding.flashButton.visibility = View.GONE

                            imageCaptured = true

                            if (coverAnimationEnabled) {
                                // For ROTATION_90 and ROTATION_270 the view sizes itself to the
                                // image's bounds; other rotations letterbox the image inside the
                                // view with FIT_CENTER.
                                val rotation = queryCaptureRotation()
                                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                                    adjustViewBounds = true
                                } else {
                                    adjustViewBounds = false
                                    scaleType = ImageView.ScaleType.FIT_CENTER
                                }
                                // Fades the cover background to fully opaque over 220 ms.
                                binding.coverPreviewBg.animate().alpha(1f)
                                    .setDuration(220).start()
                            }
                            visibility = View.VISIBLE

                            it.let {
                                if (imageListener != null) {
                                    // If FileUtils.isContent accepts the Uri string, the whole Uri
                                    // is passed to the loader; otherwise only its path is passed.
                                    imageListener!!.onLoadImage(if (FileUtils.isContent(it.toString())) savedUri.toString() else savedUri.path!!, this)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    private fun startCamera() {
        // This is the view where the camera preview will be rendered
        val viewFinder = binding.preview
        // Initialize the camera provider
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        /**
         * This listener will be called when this Camera is available
         * addListener will call the listener on a thread in this Executor
         */
        cameraProviderFuture.addListener(Runnable {
            // The listener runs on the main executor passed below, so the Toasts, the display
            // reads and the binding all happen on the main thread.
            try {
                // Assign camera provider
                cameraProvider = cameraProviderFuture.get()
            } catch (e: InterruptedException) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@Runnable
            } catch (e: ExecutionException) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@Runnable
            }


            // Real metrics include the system bars, so the aspect ratio is that of the whole
            // physical screen.
            val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }

            val screenAspectRatio = calculateAspectRatio(metrics.widthPixels, metrics.heightPixels)

            val rotation = viewFinder.display.rotation
            // Recorded so that DisplayChangeListener can pick out events for this display. The
            // rotation above is only the initial target; later turns arrive through that listener.
            lastRotation = viewFinder.display.displayId

            // Build the use cases for the camera
            cameraProvider?.let { cameraProvider ->
                // Preview
                val previewBuilder = Preview.Builder()

                // Set the target Aspect Ratio
                previewBuilder.setTargetAspectRatio(screenAspectRatio)

                // Set the initial target rotation
                previewBuilder.setTargetRotation(rotation)

                // Build the Preview
                preview = previewBuilder.build()

                // ImageCapture
                val captureBuilder = ImageCapture.Builder()

                // Setup for capture mode
                captureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)

                // Set the target aspect ratio
                captureBuilder.setTargetAspectRatio(screenAspectRatio)

                // Set the initial target rotation
                captureBuilder.setTargetRotation(rotation)

                // Set the flash mode
                captureBuilder.setFlashMode(lensFacing)

                // Build the ImageCapture
                imageCapture = captureBuilder.build()

                // ImageAnalyis
                val analysisBuilder = ImageAnalysis.Builder()

                // Set the target aspect ratio
                analysisBuilder.setTargetAspectRatio(screenAspectRatio)

                // Set the initial target rotation
                analysisBuilder.setTargetRotation(rotation)

                // Setup the ImageAnalysis to throw away old images as new ones arrive
                analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

                // Build the image analysis use case
                imageAnalysis = analysisBuilder.build()

                // Setup pipeline for analyzing the captured image in real-time
                setupAnalyzer(imageAnalysis!!)

                // Cleanup any existing use cases before rebinding
                cameraProvider.unbindAll()

                // unbindAll just before this clears earlier use cases, so calling startCamera
                // again does not stack bindings.
                bindCamera(cameraProvider, viewFinder)
            } ?: throw IllegalStateException("Camera initialization failed.")
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * The coroutine only wraps the call. takePicture is itself asynchronous and reports back on
     * the main executor.
     */
    private fun launchTakePhoto() = lifecycleScope.launch(Dispatchers.Main) {
        takePhoto()
    }

    /**
     * Fixed at true and false, so saveToMediaStore always builds image content values, never makes
     * the extra temp copy, and the album branch in returnResult is not taken.
     */
    private fun isImageMode(): Boolean {
        return true
    }

    private fun shouldCopyToAlbum(): Boolean {
        return false
    }

    /**
     * Copies the file at str into a new MediaStore image entry. On success it deletes the source,
     * puts the content Uri into the intent and returns it as a string; otherwise it returns the
     * original path and the intent keeps the file Uri.
     */
    private fun saveToMediaStore(context: Activity, str: String): String {
        var tempPath = str
        try {
            if (isImageMode() && shouldCopyToAlbum()) {
                val newOutFile = FileUtils.createTempFile(context, false)
                if (FileUtils.copyPath(context, str, newOutFile.absolutePath)) {
                    tempPath = newOutFile.absolutePath
                }
            }
            val contentValues = if (isImageMode()) {
                CameraUtils.buildImageContentValues(cameraFileName, imageFormatForQ)
            } else {
                CameraUtils.buildVideoContentValues(cameraFileName, videoFormat)
            }
            val contentResolver = context.contentResolver
            // A null insert result means no entry was created, and the file path is returned
            // unchanged.
            val insertUri = contentResolver.insert(if (isImageMode()) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                    ?: return tempPath
            val outputStream = contentResolver.openOutputStream(insertUri)
            // A FileNotFoundException from opening either stream is caught below, and the method
            // falls through to return the local path.
            if (FileUtils.writeFileFromIS(FileInputStream(tempPath), outputStream)) {
                FileUtils.deleteFile(context, tempPath)
                SimpleCameraX.putOutputUri(context.intent, insertUri)
                return insertUri.toString()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return tempPath
    }

    private fun isScopedStorage(): Boolean {
        // Scoped storage applies only on Android 10+ when no output directory was passed in;
        // TextUtils.isEmpty treats null and empty alike.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.isEmpty(outputPathDir)
    }

    private fun handleCameraSuccess() {
        // The activity's own intent, which now carries the output Uri from takePhoto or
        // saveToMediaStore, is set as the result; onBackPressed then closes the screen.
        val fileUri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val intent = Intent()
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        setResult(RESULT_OK, this.intent)
        onBackPressed()
    }

    private fun queryCaptureRotation(): Int {
        // Falls back to ROTATION_0 before ImageCapture exists.
        return imageCapture?.targetRotation ?: Surface.ROTATION_0
    }

    private fun returnResult() {
        // This is the Uri stored by onImageSaved. The scoped-storage branch throws if it is
        // missing.
        val imgUri: String? = SimpleCameraX.getOutputPath(intent)
        val isScopedStorage = isScopedStorage()
        when {
            isScopedStorage -> {
                saveToMediaStore(this, imgUri!!)
            }
            isImageMode() && shouldCopyToAlbum() -> {
                val outputFile: File = FileUtils.createCameraFile(this, 1, cameraFileName, imageFormat, outputPathDir)
                val success = FileUtils.copyPath(this, imgUri, outputFile.absolutePath)
                if (success) {
                    SimpleCameraX.putOutputUri(intent, Uri.fromFile(outputFile))
                }
            }
        }
        // Runs in every branch, including when the MediaStore copy fell back to the file path.
        handleCameraSuccess()
    }

    /**
     * Used to handle a situation where the device's screen doesn't match any normal expected values.
     * In this case, the method returns the closest value from the two expected ones.
     */
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        // The longer side is divided by the shorter, so orientation does not matter. For 1080x2400
        // the ratio is about 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, giving RATIO_16_9. A
        // tie picks 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3) <= abs(previewRatio - RATIO_16_9)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    fun parseExtras(intent: Intent?) {
        if (intent == null) {
            return
        }
        val extras = intent.extras
        // With no extras all four fields stay null. When a key is missing, the image format
        // defaults to ".jpeg" and the Q-format to "image/jpeg".
        extras?.run {
            outputPathDir = extras.getString("com.luck.lib.camerax.OutputPathDir")
            cameraFileName = extras.getString("com.luck.lib.camerax.CameraFileName")
            imageFormat = extras.getString("com.luck.lib.camerax.CameraImageFormat", ".jpeg")
            imageFormatForQ =
                extras.getString("com.luck.lib.camerax.CameraImageFormatForQ", "image/jpeg")
        }

    }

    inner class DisplayChangeListener : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        /**
         * Copies the current rotation of the recorded display to capture and analysis, so saved
         * photos and analyzed frames follow device turns. Events for other displays are ignored.
         */
        override fun onDisplayChanged(displayId: Int) {
            if (displayId == lastRotation) {
                imageCapture?.targetRotation = binding.preview.display.rotation
                imageAnalysis?.targetRotation = binding.preview.display.rotation
            }
        }
    }

    /**
     * Hands loading to the shared image engine in CameraConfig; nothing loads when that engine is
     * null.
     */
    class ImageLoaderListener : ImageCallbackListener {
        override fun onLoadImage(url: String?, imageView: ImageView) {
            CameraConfig.imageEngine?.loadImage(
                imageView.context,
                url,
                imageView
            )
        }
    }


    companion object {
        // Constants
        const val TAG = "CameraXDemo"
        /**
         * Reference ratios for calculateAspectRatio, expressed as the long side over the short
         * side.
         */
        const val RATIO_4_3 = 4.0 / 3.0
        const val RATIO_16_9 = 16.0 / 9.0
    }
}
