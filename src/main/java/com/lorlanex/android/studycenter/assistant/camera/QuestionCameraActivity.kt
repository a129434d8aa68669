/*
 * Runs a back-camera screen that takes one still photo, shows it for the user to confirm or
 * retake, and then returns the output URI to the caller as the activity result. initView registers
 * the display listener and posts startCamera, which builds the preview, capture and analysis use
 * cases and binds them through bindCamera. The capture button switches on isCaptured: the first
 * press runs takePhoto, which writes the image and shows it on the cover views; the next press
 * runs confirmCapture, which may copy the photo into MediaStore and then finishes via
 * handleCameraSuccess. Paths and formats come from intent extras read by readExtras, and the
 * output URI travels in the activity's own intent between steps.
 */
package com.lorlanex.android.studycenter.assistant.camera

import androidx.camera.core.Camera as BoundCamera
import androidx.camera.core.ImageCaptureException as CaptureException

import androidx.camera.lifecycle.ProcessCameraProvider as CameraLifecycleProvider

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
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import analyzer.LuminosityAnalyzer

import callback.CameraClickHooks

import camerautil.CameraExecutors
import camerautil.CameraHelper
import camerautil.HandlerExecutor

import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.ModuleBaseViewBindingActivity
import com.luck.lib.camerax.SimpleCameraX
import com.luck.lib.camerax.listener.ImageCallbackListener
import com.luck.lib.camerax.utils.CameraUtils
import com.luck.lib.camerax.utils.FileUtils

import databinding.ActivityQuestionCameraBinding

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.ExecutionException

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.yy.android.educommon.log.Logger

class QuestionCameraActivity : ModuleBaseViewBindingActivity<ActivityQuestionCameraBinding>() {

    companion object {
        const val TAG = "CameraXDemo"
        const val RATIO_4_3 = 4.0 / 3.0
        const val RATIO_16_9 = 16.0 / 9.0
    }

    /**
     * Set on the main thread once the provider future completes; null until then.
     */
    private var cameraProvider: CameraLifecycleProvider? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var preview: Preview? = null
    private var analyzerThread: HandlerThread? = null
    /**
     * Chooses what the capture button does: false takes a photo, true confirms it. onImageSaved
     * sets it and the retake button clears it.
     */
    var isCaptured = false
    private var camera: BoundCamera? = null
    /**
     * Read by ImageCapture.Builder only when startCamera builds the use case; later presses of the
     * flash button switch the torch instead.
     */
    var flashMode = ImageCapture.FLASH_MODE_OFF

    private var outputPathDir: String? = null
    private var cameraFileName: String? = null
    private var cameraImageFormat: String? = null
    private var cameraImageFormatForQ: String? = null
    private var videoFormat: String? = null
    var imageCallback: ImageCallbackListener? = null

    private val displayManager by lazy { getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    val cameraHelper by lazy { CameraHelper.create(this) }

    private val lensFacing: Int = CameraSelector.LENS_FACING_BACK

    /**
     * Holds the preview's display id, not a rotation. It is -1 until startCamera runs, which
     * matches no real display, so earlier display changes are ignored.
     */
    private var lastRotation: Int = -1

    private var showCoverBg = true

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit

        override fun onDisplayRemoved(displayId: Int) = Unit

        override fun onDisplayChanged(displayId: Int) {
            // Only changes to the display the camera was started on update the target rotations,
            // so later captures and frames follow the current screen orientation.
            if (displayId == lastRotation) {
                imageCapture?.setTargetRotation(getViewBinding().preview.display.rotation)
                imageAnalysis?.setTargetRotation(getViewBinding().preview.display.rotation)
            }
        }
    }

    /**
     * Copies the file at path into a new MediaStore entry and returns that entry's URI string. If
     * the insert yields no URI, the write fails or the file is missing, it returns the file path
     * instead, and the file is left in place.
     */
    fun saveToMediaStore(activity: Activity, path: String): String {
        var outputPath = path
        try {
            if (isImageCapture() && needsCopy()) {
                val file = FileUtils.createTempFile(activity, false)
                if (FileUtils.copyPath(activity, path, file.absolutePath)) {
                    outputPath = file.absolutePath
                }
            }
            val contentValues = if (isImageCapture()) {
                CameraUtils.buildImageContentValues(
                    cameraFileName,
                    cameraImageFormatForQ
                )
            } else {
                CameraUtils.buildVideoContentValues(cameraFileName, videoFormat)
            }
            val uri = activity.contentResolver.insert(
                if (isImageCapture()) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                },
                contentValues
            ) ?: return outputPath

            val outputStream = activity.contentResolver.openOutputStream(uri)
            val result = FileUtils.writeFileFromIS(FileInputStream(outputPath), outputStream)
            // The temp file is deleted only after a successful write, so a failed copy keeps the
            // photo reachable by its path.
            if (result) {
                FileUtils.deleteFile(activity, outputPath)
                SimpleCameraX.putOutputUri(activity.intent, uri)
                return uri.toString()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return outputPath
    }

    fun needsCopy(): Boolean = false

    fun isImageCapture(): Boolean = true

    /**
     * True on Android 10 and later when no output directory was passed; takePhoto then writes to a
     * temp file and confirmCapture moves it into MediaStore.
     */
    fun usesMediaStore(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            TextUtils.isEmpty(outputPathDir)
    }

    /**
     * The result is the activity's own intent, which already holds the output URI put there by
     * onImageSaved or saveToMediaStore.
     */
    fun handleCameraSuccess() {
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    private fun startCamera() {
        val viewFinder = getViewBinding().preview
        val cameraProviderFuture = CameraLifecycleProvider.getInstance(this)

        // The listener runs on the main executor, so the Toasts, view reads and binding below
        // happen on the main thread.
        cameraProviderFuture.addListener({
            cameraProvider = try {
                cameraProviderFuture.get()
            } catch (e: InterruptedException) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@addListener
            } catch (e: ExecutionException) {
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show()
                return@addListener
            }

            // Real metrics include the system bars, so the ratio is that of the whole screen. For
            // example, 1080 by 2400 gives 16:9 in aspectRatioFor.
            val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
            val screenAspectRatio = aspectRatioFor(metrics.widthPixels, metrics.heightPixels)
            val rotation = viewFinder.display.rotation
            // Recorded here so displayListener reacts only to this display.
            lastRotation = viewFinder.display.displayId

            // A local non-null copy lets the unbind and bind calls below skip null checks on the
            // field.
            val cameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")

            // All three use cases share the same ratio and rotation, so the captured photo frames
            // what the preview shows.
            preview = Preview.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(0)
                .setFlashMode(flashMode)
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()

            imageAnalysis = ImageAnalysis.Builder()
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .setBackpressureStrategy(0)
                .build()
                .also { setupAnalyzer(it) }

            // Clears use cases from any earlier bind before the new set is bound.
            cameraProvider.unbindAll()
            bindCamera(cameraProvider, viewFinder)
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Binds to this activity's lifecycle, so CameraX starts and stops the camera with it. On
     * failure it only logs; camera stays null and the flash button then does nothing.
     */
    private fun bindCamera(cameraProvider: CameraLifecycleProvider, viewFinder: PreviewView) {
        try {
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture,
                imageAnalysis
            )

            // The surface is attached after binding, so the preview starts showing frames only
            // once the use cases are bound.
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)
        } catch (e: Exception) {
            Logger.e(this, "keepon bindToLifecycle failed ", e)
        }
    }

    private fun setupAnalyzer(imageAnalysis: ImageAnalysis) {
        // start() must run before the looper is read, because a HandlerThread has no looper until
        // it is started. Running analysis here keeps frames off the main thread; onDestroy quits it.
        val executor = HandlerThread("LuminosityAnalysis").run {
            analyzerThread = this
            start()
            Handler(looper)
        }

        imageAnalysis.setAnalyzer(
            HandlerExecutor(executor),
            LuminosityAnalyzer()
        )
    }

    /**
     * Takes the photo in a coroutine on the main dispatcher tied to the activity's lifecycle;
     * takePicture itself returns at once and reports through its callback.
     */
    private fun launchTakePhoto(): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            takePhoto()
        }
    }

    /**
     * Does nothing until startCamera has built imageCapture. The output goes to a temp file when
     * usesMediaStore is true, otherwise to a camera file in outputPathDir named from the extras.
     */
    private fun takePhoto() {
        val imageCapture = imageCapture ?: return

        val metadata = ImageCapture.Metadata().apply { setReversedHorizontal(false) }
        val outputOptions = if (usesMediaStore()) {
            val outputStream = FileUtils.createTempFile(this, false)
            ImageCapture.OutputFileOptions.Builder(outputStream).setMetadata(metadata).build()
        } else {
            val outputStream = FileUtils.createCameraFile(
                this,
                1,
                cameraFileName,
                cameraImageFormat,
                outputPathDir
            )
            ImageCapture.OutputFileOptions.Builder(outputStream).setMetadata(metadata).build()
        }

        // The callback runs on the main executor, so it can update views directly.
        imageCapture.takePicture(
            outputOptions,
            CameraExecutors.mainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(error: CaptureException) {
                    val message = "Photo capture failed: ${error.message}"
                    Toast.makeText(this@QuestionCameraActivity, message, Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                    Logger.e(this, "keepon onError ", error)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = output.savedUri
                    // With no saved URI, nothing is shown and isCaptured stays false, so the next
                    // press tries again.
                    if (savedUri != null) {
                        // Storing the URI before isCaptured is set ensures confirmCapture finds an
                        // output path.
                        SimpleCameraX.putOutputUri(intent, savedUri)
                        val showImageView = getViewBinding().coverPreview

                        getViewBinding().let {
                            it.retakeButton.visibility = View.VISIBLE
                            it.coverPreview.visibility = View.VISIBLE
                            it.closeButton.visibility = View.GONE
                            it.resultPanel.visibility = View.VISIBLE
                            it.flashButton.visibility = View.GONE
                        }
                        isCaptured = true

                        if (showCoverBg) {
                            // Portrait captures keep their bounds, landscape ones are fitted
                            val rotation = captureRotation()
                            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                                showImageView.adjustViewBounds = true
                            } else {
                                showImageView.adjustViewBounds = false
                                showImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                            }
                            getViewBinding().coverPreviewBg.animate()
                                .alpha(1f)
                                .setDuration(220)
                                .start()
                        }
                        showImageView.visibility = View.VISIBLE

                        imageCallback?.let {
                            // Content URIs are passed as strings, file URIs as plain paths.
                            val path = if (FileUtils.isContent(savedUri.toString())) {
                                savedUri.toString()
                            } else {
                                savedUri.path!!
                            }
                            it.onLoadImage(path, showImageView)
                        }
                    }
                }
            }
        )
    }

    /**
     * Falls back to ROTATION_0 when no capture use case exists yet.
     */
    private fun captureRotation(): Int = imageCapture?.getTargetRotation() ?: Surface.ROTATION_0

    /**
     * Reached only after a successful capture, when the intent already holds the output URI, so
     * the non-null assertion on outputPath holds on that path.
     */
    private fun confirmCapture() {
        val outputPath = SimpleCameraX.getOutputPath(intent)
        if (usesMediaStore()) {
            saveToMediaStore(this, outputPath!!)
        } else if (isImageCapture() && needsCopy()) {
            val outFile = FileUtils.createCameraFile(
                this,
                1,
                cameraFileName,
                cameraImageFormat,
                outputPathDir
            )
            if (FileUtils.copyPath(this, outputPath, outFile.absolutePath)) {
                SimpleCameraX.putOutputUri(intent, Uri.fromFile(outFile))
            }
        }
        handleCameraSuccess()
    }

    // Picks the aspect ratio closest to the screen's
    private fun aspectRatioFor(width: Int, height: Int): Int {
        val ratio = max(width, height).toDouble() / min(width, height).toDouble()
        return if (abs(ratio - RATIO_4_3) <= abs(ratio - RATIO_16_9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater) = ActivityQuestionCameraBinding.inflate(inflater)

    override fun handleIntent(intent: Intent) = readExtras(intent)

    override fun initListener() {
        super.initListener()
        // Loads the captured image into the cover view straight from its URI or path string.
        imageCallback = object : ImageCallbackListener {
            override fun onLoadImage(url: String, imageView: ImageView) {
                imageView.setImageURI(Uri.parse(url))
            }
        }
        // Ties the display listener to the preview's window attachment, so it is removed when the
        // preview leaves the window.
        getViewBinding().preview.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    displayManager.registerDisplayListener(displayListener, null)
                }

                override fun onViewDetachedFromWindow(view: View) {
                    displayManager.unregisterDisplayListener(displayListener)
                }
            }
        )
        getViewBinding().captureButton.setOnClickListener {
            if (isCaptured) {
                confirmCapture()
            } else {
                launchTakePhoto()
            }
        }
        getViewBinding().closeButton.setOnClickListener {
            // The shared hook, when set, runs before the activity finishes.
            CameraClickHooks.closeClickListener?.onClick(it)
            finish()
        }
        getViewBinding().flashButton.setOnClickListener {
            flashMode = if (flashMode == ImageCapture.FLASH_MODE_OFF) {
                ImageCapture.FLASH_MODE_ON
            } else {
                ImageCapture.FLASH_MODE_OFF
            }
            // Has an effect only when bindCamera succeeded; the new mode is not applied to the
            // already built ImageCapture.
            camera?.getCameraControl()?.enableTorch(flashMode == ImageCapture.FLASH_MODE_ON)
        }
        getViewBinding().retakeButton.setOnClickListener {
            // Shows the live preview again. A new press then takes a fresh photo that replaces the
            // stored output URI.
            isCaptured = false
            getViewBinding().let {
                it.retakeButton.visibility = View.GONE
                it.coverPreview.visibility = View.GONE
                it.closeButton.visibility = View.VISIBLE
                it.resultPanel.visibility = View.GONE
                it.flashButton.visibility = View.VISIBLE
            }
        }
        getViewBinding().backButton.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        displayManager.registerDisplayListener(displayListener, null)
        immersionConfig = DefaultImmersionConfig()
        // Defers startCamera, which reads the preview's display and metrics, until after the view
        // setup.
        getViewBinding().root.postDelayed({ startCamera() }, 100)
    }

    override fun initData() = Unit

    /**
     * A null intent or one without extras leaves every field null. A missing output directory
     * leaves outputPathDir null, which makes usesMediaStore true on Android 10 and later. The two
     * format keys fall back to ".jpeg" and "image/jpeg".
     */
    fun readExtras(intent: Intent?) {
        intent?.extras?.let { bundle ->
            outputPathDir = bundle.getString("com.luck.lib.camerax.OutputPathDir")
            cameraFileName = bundle.getString("com.luck.lib.camerax.CameraFileName")
            cameraImageFormat = bundle.getString("com.luck.lib.camerax.CameraImageFormat", ".jpeg")
            cameraImageFormatForQ = bundle.getString(
                "com.luck.lib.camerax.CameraImageFormatForQ",
                "image/jpeg"
            )
        }
    }

    /**
     * Removes the listener so the display manager keeps no reference to this activity, and ends
     * the analysis thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        displayManager.unregisterDisplayListener(displayListener)
        // quitSafely lets frames already queued on the analysis looper finish before the thread
        // stops.
        analyzerThread?.quitSafely()
    }
}
