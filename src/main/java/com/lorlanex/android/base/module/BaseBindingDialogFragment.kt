/*
 * Base for data-bound dialogs anchored to the bottom of the screen. The layout id goes to
 * DialogFragment, and onCreate applies a theme chosen by isFullScreen. onViewCreated binds the
 * view and runs initView, initData and onPostInitialize, and onStart sizes and places the window
 * each time the dialog starts. Keyboard events from KeyboardUtil, or from setupImmersionBar when a
 * subclass calls it, reach onKeyboardChange. Cancel and dismiss go to the two stored listeners
 * after the framework's own handling.
 */
package com.lorlanex.android.base.module

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.baseModule.R
import com.lorlanex.android.platform.utils.KeyboardUtil
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * A custom fragment that build on top of [DialogFragment]. It enables some configuration that
 * applies on all dialogs.
 */
abstract class BaseBindingDialogFragment<B : ViewDataBinding>(@LayoutRes layoutResId: Int = 0) :
        DialogFragment(layoutResId), View.OnClickListener {

    /**
     * Optional listeners set through the accessors below; onCancel and onDismiss call them only
     * when non-null, and setting a new one replaces the old one.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    /**
     * The default theme resource ID.
     */
    open fun getThemeResId(): Int {
        // Called from onCreate before any view exists, so an override of isFullScreen cannot rely
        // on the view.
        return if (isFullScreen) {
            R.style.FullScreenDialogTheme
        } else {
            R.style.DialogTheme
        }
    }

    /**
     * Whether the dialog is canceled when touched outside.
     */
    open val isCanceledOnTouchOutside: Boolean
        get() = true

    /**
     * Make dialog full screen
     */
    open val isFullScreen: Boolean
        get() = true

    /**
     * Decide whether to enable status bar
     */
    open val isStatusBarEnabled: Boolean
        get() = false

    /**
     * The screen height of the Activity. This may includes the Status bar and the virtual
     * navigation bar at the bottom.
     */
    open fun getScreenHeight(context: Context): Int {
        // getRealMetrics reports the whole display without subtracting system decorations, which
        // is why the height can include the status and navigation bars.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    /**
     * The real screen width in pixels
     */
    open fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * The height for this [DialogFragment]. The default height is 2/3 of the total height. The
     * value can be a fixed integer, or it can be dynamically calculated.
     */
    open fun getDialogHeight(): Int {
        // Example: a 2400-pixel-tall display gives 2400 * 2 / 3 = 1600 pixels, with any fraction
        // dropped by toInt. requireContext throws if the fragment is not attached.
        return (getScreenHeight(requireContext()) * 2f / 3f).toInt()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Binds the fragment's view and returns its binding
     */
    fun getBinding(): B = DataBindingUtil.bind<ViewDataBinding>(requireView())!! as B

    /**
     * Perform any extra configuration on the dialog
     */
    open fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
    }

    /**
     * Configuration on the window instance.
     */
    open fun configureWindow(window: Window) {
        window.run {
            // Anchors the dialog to the bottom edge, spans the full width and takes
            // getDialogHeight as its height; the fully transparent background leaves all visible
            // backing to the layout.
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialogAnimation)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight())
            setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, which happens after onCreate,
        // so the theme must be set here.
        setStyle(STYLE_NORMAL, getThemeResId())
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Creates the binding for the inflated layout, so later getBinding calls find an existing
        // binding for this root.
        DataBindingUtil.bind<ViewDataBinding>(view)
        // Keyboard show and hide reports from the host activity go to onKeyboardChange with their
        // height.
        KeyboardUtil.registerKeyboardListener(activity, object : KeyboardUtil.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                onKeyboardChange(true, height)
            }

            override fun keyBoardHide(height: Int) {
                onKeyboardChange(false, height)
            }

        })
        // A failure in any step is logged and skips the steps after it: an exception in initView
        // leaves initData and onPostInitialize unrun, but the dialog still shows.
        try {
            initView()
            initData()
            onPostInitialize()
        } catch (ex: Exception) {
            Log.e("Engine", "Initializing failure", ex)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Configure the dialog and its window
        val dialog = dialog ?: return
        // Runs on every start; the early returns skip all configuration when there is no dialog,
        // and skip window setup when the dialog has no window.
        configureDialog(dialog)

        val window = dialog.window ?: return
        configureWindow(window)
    }

    override fun onCancel(dialog: DialogInterface) {
        // The framework's handling runs first, then the stored listener, if any.
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.destroy(this)
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * Called after initView
     */
    protected fun onPostInitialize() {}

    /**
     * Does nothing by default; it receives true with the height when the keyboard shows and false
     * when it hides.
     */
    open fun onKeyboardChange(showing: Boolean, height: Int) {

    }

    /**
     * StatusBar configuration when dealing with keyboard pop-ups
     */
    open fun setupImmersionBar() {
        // Turns on the library's keyboard handling, sends its pop-up events to onKeyboardChange
        // and asks for dark status bar text.
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .setOnKeyboardListener { isPopup: Boolean, keyboardHeight: Int ->
                onKeyboardChange(isPopup, keyboardHeight)
            }
            .statusBarDarkFont(true)
            .init()
    }

    fun getOnDismissListener(): DialogInterface.OnDismissListener? {
        return dismissListener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    fun getOnCancelListener(): DialogInterface.OnCancelListener? {
        return cancelListener
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    /**
     * 通过重写被注解的方法忽略点击事件采集, 不重写为默认采集
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
