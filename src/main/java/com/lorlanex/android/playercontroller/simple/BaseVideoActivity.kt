/*
 * Base activity for video screens that ties the fullscreen immersive layout to the screen
 * orientation, follows device tilt while system auto-rotate is on, and can enter
 * picture-in-picture. Subclasses call initialize(), which builds the tilt listener, registers the
 * auto-rotate observer, checks picture-in-picture support, applies the current orientation and
 * measures a 16:9 size for the picture-in-picture aspect ratio. Orientation requests lead to
 * configuration changes, which onConfigurationChanged maps to enterFullScreen or exitFullScreen;
 * the fullScreen flag makes each switch run setImmersiveMode only once. The flags
 * inPictureInPictureMode, skipOrientationChange and resumed are shared between the lifecycle
 * callbacks and the picture-in-picture code.
 */
package com.lorlanex.android.playercontroller.simple

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.provider.Settings
import android.util.Rational
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import com.zaltenex.edu.PipParamsFactory
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.InputMethodUtil
import com.yy.android.educommon.log.Logger

abstract class BaseVideoActivity : BaseActivity() {
    /**
     * Set true just before picture-in-picture is requested and then kept in step by
     * onPictureInPictureModeChanged; while true, onConfigurationChanged leaves the fullscreen
     * state alone.
     */
    var inPictureInPictureMode: Boolean = false
    private lateinit var orientationListener: OrientationEventListener
    /**
     * Set by a configuration change that arrives during picture-in-picture, so that the next
     * change after leaving it is consumed without toggling fullscreen.
     */
    private var skipOrientationChange: Boolean = false
    /**
     * While true, the tilt listener does not override an explicit portrait or landscape request;
     * any tilt it does act on clears it.
     */
    protected var portraitRequested: Boolean = false
    /**
     * True from onResume until onStop; enterPictureInPicture only enters while it is true.
     */
    protected var resumed: Boolean = false
    /**
     * Records whether immersive mode is applied, so enterFullScreen and exitFullScreen act only on
     * an actual change.
     */
    protected var fullScreen: Boolean = false
    protected var pipSupported: Boolean = false
    /**
     * Both values stay 0 until updateScreenSize runs, and then enterPictureInPicture sets no
     * aspect ratio.
     */
    protected var screenWidth: Int = 0
    protected var aspectHeight: Int = 0
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null
    private var pipHelper: PipHelper? = null

    /**
     * Keeps the tilt listener in line with the system auto-rotate setting, so tilting only rotates
     * the video when auto-rotate is on.
     */
    var settingsObserver : ContentObserver = object : ContentObserver(Handler()) {
        override fun deliverSelfNotifications(): Boolean {
            return true
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            Logger.log(this, "onChange: ACCELEROMETER_ROTATION")

            try {
                val autoRotate = Settings.System.getInt(
                    this@BaseVideoActivity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                )
                // A value of 1 means auto-rotate is on; any other value disables the listener.
                if (autoRotate == 1) {
                    orientationListener.enable()
                } else {
                    orientationListener.disable()
                }
            } catch (e: Settings.SettingNotFoundException) {
                // 获取异常
                e.printStackTrace()
            }
        }
    }

    /**
     * Takes the status bar height off a fixed view height and off the top padding, with the
     * padding clamped at 0. For example, with a 72 px status bar, a height of 600 becomes 528 and
     * a top padding of 40 becomes 0. Heights of 0 or less, such as MATCH_PARENT and WRAP_CONTENT,
     * are left unchanged.
     */
    private fun adjustForStatusBar(context: Context, videoView: View?) {
        if (videoView == null) {
            return
        }
        try {
            val statusBarHeight = DensityUtils.getStatusBarHeight(context)
            val params = videoView.layoutParams
            if (params != null && params.height > 0) {
                params.height = params.height - statusBarHeight
                videoView.layoutParams = params
            }
            videoView.setPadding(
                videoView.paddingLeft,
                Math.max(videoView.paddingTop - statusBarHeight, 0),
                videoView.paddingRight,
                videoView.paddingBottom
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enabling hides the bars and makes them transparent, with light navigation icons where
     * supported, then offsets the video view. Disabling shows the bars with a black status bar and
     * a white navigation bar with dark icons where supported, then refits the view. Nothing takes
     * effect until init() runs.
     */
    private fun setImmersiveMode(enable: Boolean) {
        val bar: ImmersionBar
        if (enable) {
            bar = ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarAlpha(0.3f)
            if (ImmersionBar.isSupportNavigationIconDark()) {
                bar.transparentNavigationBar()
                    .navigationBarDarkIcon(false)
            }
            adjustForStatusBar(this, getVideoView())
        } else {
            bar = ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColorInt(Color.BLACK)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarAlpha(0f)
            if (ImmersionBar.isSupportNavigationIconDark()) {
                bar.navigationBarColorInt(Color.WHITE)
                    .navigationBarDarkIcon(true)
            }
            InputMethodUtil.fitStatusBar(this, getVideoView())
        }
        bar.init()
    }

    protected abstract fun getVideoView(): View

    private fun initOrientation() {
        orientationListener = object: OrientationEventListener(
            this, SensorManager.SENSOR_DELAY_UI
        ) {
            override fun onOrientationChanged(orientation: Int) {
                // The sensor reports ORIENTATION_UNKNOWN when it cannot tell a direction, such as
                // when the device lies flat.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }
                val nowRequestedOrientation = requestedOrientation
                // Only narrow windows around 270, 0/360 and 90 degrees act. For example, 265
                // requests landscape, while 300 does nothing, so the orientation does not flip
                // near the boundaries.
                if (orientation in 261..279) {
                    if (portraitRequested) {
                        // Keeps an explicit portrait request in place even though the device is
                        // tilted to landscape.
                        if (nowRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            return
                        }
                    }
                    portraitRequested = false
                    setLandscape()
                } else if (orientation > 350 || orientation < 10) { // portrait
                    if (portraitRequested) {
                        if (nowRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            return
                        }
                    }
                    portraitRequested = false
                    setPortrait()
                } else if (orientation in 81..99) { // landscape
                    if (portraitRequested) {
                        if ((nowRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) || (nowRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                            return
                        }
                    }
                    portraitRequested = false
                    // Here the angle is near 90 degrees, so the request is reverse landscape; near
                    // 270 degrees setLandscape requests normal landscape.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }
        }
        // The listener is enabled or disabled from the observer's onChange, once for the current
        // auto-rotate setting and again whenever it changes.
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, settingsObserver)
        // Registering does not fire onChange, so it is called once here to apply the current
        // setting.
        settingsObserver.onChange(false)
        // Picture-in-picture needs both the system feature and API 24 or later.
        pipSupported = packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        // No configuration change arrives for the launch orientation, so fullscreen is synced with
        // it here.
        applyCurrentOrientation()
    }

    /**
     * Must run before onDestroy, which uses the lateinit orientation listener.
     */
    open protected fun initialize() {
        initOrientation()
        updateScreenSize()
    }

    protected open fun enterFullScreen() {
        if (!fullScreen) {
            fullScreen = true
            setImmersiveMode(true)
        }
    }

    protected open fun exitFullScreen() {
        if (fullScreen) {
            fullScreen = false
            setImmersiveMode(false)
        }
    }

    fun setLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun setPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    protected fun enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == pipParamsBuilder) {
                pipParamsBuilder = PipParamsFactory.createBuilder()
            }
            // With a width of 1080, the ratio is Rational(1080, 607). If either value is 0, the
            // builder keeps whatever ratio it had before.
            if (screenWidth != 0 && aspectHeight != 0) {
                pipParamsBuilder!!.setAspectRatio(Rational(screenWidth, aspectHeight))
            }
            if (null == pipHelper) {
                pipHelper = PipHelper(this)
            } else {
                pipHelper?.refresh()
            }
            // The flag is set right before entering, so the configuration change that
            // picture-in-picture causes is taken as a window change, not a rotation.
            val appOpsManager =
                getSystemService(APP_OPS_SERVICE) as AppOpsManager
            // Enter only while resumed and, on Q and later, when the picture-in-picture op is allowed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Returns the op mode without throwing when the check fails.
                val appOpsMode = appOpsManager.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName
                )
                if ((appOpsMode == AppOpsManager.MODE_ALLOWED) && resumed) {
                    inPictureInPictureMode = true
                    enterPictureInPictureMode(pipParamsBuilder!!.build())
                }
            } else {
                if (resumed) {
                    inPictureInPictureMode = true
                    enterPictureInPictureMode(pipParamsBuilder!!.build())
                }
            }
        }
    }

    /**
     * Integer division truncates; for example, 1080 * 9 / 16 gives 607, not 607.5.
     */
    protected fun updateScreenSize() {
        screenWidth = DensityUtils.getScreenWidth(this)
        // 16:9 height for the full screen width
        aspectHeight = screenWidth * 9 / 16
    }

    protected open fun applyCurrentOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreen()
        } else {
            exitFullScreen()
        }
    }

    /**
     * Decides by the fullScreen flag rather than the actual configuration; the configuration
     * change that follows then updates the flag.
     */
    protected fun toggleOrientation() {
        if (fullScreen) {
            setPortrait()
        } else {
            setLandscape()
        }
    }

    /**
     * In fullscreen, back rotates to portrait instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (fullScreen) {
            toggleOrientation()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Android calls this only for changes the activity declares it handles itself; otherwise the
     * activity is recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (inPictureInPictureMode) {
            skipOrientationChange = true
            return
        }
        // After picture-in-picture, this consumes one change so the fullscreen state from before
        // picture-in-picture is kept.
        if (skipOrientationChange) {
            skipOrientationChange = false
        } else {
            if (newConfig.orientation
                == Configuration.ORIENTATION_LANDSCAPE
            ) {
                enterFullScreen()
            } else {
                exitFullScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Throws if initialize() never ran, because the listener is lateinit.
        orientationListener.disable()
        contentResolver.unregisterContentObserver(settingsObserver)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPictureMode = isInPictureInPictureMode
        // In fullscreen the immersive layout already accounts for the status bar, so only the
        // non-fullscreen layout is offset on entering picture-in-picture and refitted on leaving
        // it.
        if (isInPictureInPictureMode) {
            if (!fullScreen) {
                adjustForStatusBar(this, getVideoView())
            }
        } else {
            if (!fullScreen) {
                InputMethodUtil.fitStatusBar(this, getVideoView())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        // Keeps the screen on while the activity is visible; onStop clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        resumed = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // An activity that is stopped while still in picture-in-picture mode is finished rather
        // than left in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            finish()
        }
    }

    open fun onInitScreenOrientation() {
    }

    open fun onHandleConfigurationChanged(configuration: Configuration?) {
    }
}
