/*
 * Base for dialog fragments anchored to the bottom of the screen, whose dialog can be hidden and
 * shown again without being dismissed. onCreate picks a theme from isDimBackground. onCreateDialog
 * then builds a DismissCallbackDialog that turns a released Back key into hideDialog and forwards
 * dismissal to onDialogDismiss. onStart applies configureDialog and configureWindow unless the
 * dialog was hidden. The dialogHidden flag is shared by onStart, hideDialog and
 * showDialogFragment, so a hidden dialog stays hidden across restarts until showDialogFragment
 * clears it. Keyboard show and hide events end in onKeyboardChange, and lifecycle changes are
 * reported to FragmentTrackHelper.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.ai.utils.SoftKeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.yy.android.educommon.log.Logger
import keyboard.KeyboardChangeHost
import resources.R

/**
 * Dialog弹窗的基础类
 */
abstract class BaseDialogFragment : DialogFragment(), KeyboardChangeHost {

    /**
     * Set in onCreateDialog so that setupKeyboardListener can reach the dialog's own window; it is
     * null until onCreateDialog has run.
     */
    private var createdDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    // =====================================
    // 生命周期方法
    // =====================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, because onCreateDialog passes the
        // resulting theme to DismissCallbackDialog; a subclass that derives isDimBackground from
        // its arguments must read them before this call.
        setStyle(STYLE_NORMAL, getThemeResId())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DismissCallbackDialog(requireContext(),theme)
        // Back is consumed only on its release, which stops the default Back handling, so the
        // dialog is hidden rather than cancelled; key presses and every other key return false and
        // keep the normal behaviour.
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event?.action == KeyEvent.ACTION_UP) {
                    hideDialog()
                    return@setOnKeyListener true
                }
            }
            false
        }
        // Runs each time dismiss is called on the dialog, before the dialog goes away; hiding
        // through hideDialog does not reach it.
        dialog.dismissCallback = {
            onDialogDismiss()
        }
        this.createdDialog = dialog

        return dialog
    }

    /**
     * Empty hook called from DismissCallbackDialog.dismiss; it is not called when the dialog is
     * only hidden.
     */
    open fun onDialogDismiss() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so a dialog hidden earlier by hideDialog is hidden again
        // here instead of reappearing when the fragment restarts; the configure hooks are skipped
        // in that case.
        if (dialogHidden) {
            hideDialog()
        } else {
            dialog?.apply {
                configureDialog(this)
                window?.let { configureWindow(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateDialog, so createdDialog is normally set by now and the listener can
        // attach to the dialog window.
        setupKeyboardListener(view)
        // Off by default; a subclass turns it on by overriding shouldInitImmersionBar.
        if (shouldInitImmersionBar()) {
            initImmersionBar()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    // =====================================
    // 初始化方法
    // =====================================


    open fun setupKeyboardListener(view: View) {
        val dialogWindow = createdDialog?.window

        // Falls back to the activity window when there is no dialog window; if neither exists, no
        // listener is registered and onKeyboardChange is never called.
        val window = dialogWindow ?: activity?.window
        Logger.info(this, "keepon setSoftKeyBoardListener dialogWindow=$dialogWindow")
        if (window != null) {
            SoftKeyboardUtils.setSoftKeyboardListener(window, object : SoftKeyboardUtils.SoftKeyboardListener {
                override fun keyBoardShow(height: Int) {
                    onKeyboardChange(true,height)
                }

                override fun keyBoardHide(height: Int) {
                    onKeyboardChange(false,height)
                }
            })
        }
    }


    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .init()
        Logger.info(this, "keepon initImmersionBar ")
    }

    open fun shouldInitImmersionBar(): Boolean {
        return false
    }
    // =====================================
    // 配置方法
    // =====================================

    open fun getThemeResId(): Int = if (isDimBackground()) {
        // Read once in onCreate, so the theme's dim choice is fixed for the dialog's lifetime;
        // showDialogFragment adjusts the dim amount separately.
        R.style.DimDialogTheme
    } else {
        R.style.NoDimDialogTheme
    }

    open fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
    }

    open fun configureWindow(window: Window) {
        Logger.info(this, "keepon handleWindow ")
        // Called on every onStart that is not hidden, so the window is pinned to the bottom at
        // full width and its height is recomputed from getDialogHeight each time.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, getDialogHeight()
        )
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.dialog_window_background)));

    }

    // =====================================
    // 子类 可选 重写
    // =====================================

    /**
     * 是否dim掉背景, 默认是
     */
    open fun isDimBackground(): Boolean = true

    /**
     * 设置点击外部是否销毁弹窗
     */
    open fun isCancelableOnTouchOutside(): Boolean = true

    /**
     * 获取宽度
     */
    open fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.widthPixels
    }

    /**
     * 获取高度
     */
    open fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }

    /**
     * 获取 Dialog Fragment 的高度
     *
     * 固定为屏幕的 2/3
     */
    open fun getDialogHeight(): Int {
        // Uses the real display height, system bars included: a 2400 px screen gives 2400 * 2 / 3
        // = 1600 px, and 1000 px gives 666 because toInt truncates.
        return (getScreenHeight(requireContext()) * 2f / 3f).toInt()
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        // 默认实现为空方法，子类可选择性重写
    }

    /**
     * These overrides only pass lifecycle and visibility changes on to FragmentTrackHelper after
     * calling super.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * 是否隐藏dialog
     */
    private var dialogHidden = false
    open fun hideDialog() {
        // Hides without dismissing, so the fragment, its views and its state stay alive; the dim
        // is cleared so that no shade remains over the screen.
        dialogHidden = true
        dialog?.window?.setDimAmount(0f)
        dialog?.hide()
    }


    open fun showDialogFragment(extra: Any? = null) {
        // Dims to 0.5 only when isDimBackground is true, otherwise to 0; any exception thrown
        // while showing is logged and swallowed, so the caller goes on.
        dialogHidden = false
        try {
            if (isDimBackground()) {
                dialog?.window?.setDimAmount(0.5f)
            } else {
                dialog?.window?.setDimAmount(0f)
            }
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(this, "keepon showDialogFragment  error", e)

        }

    }

    fun isDialogShowing(): Boolean {
        // False before the dialog exists and while it is hidden.
        return dialog?.isShowing ?: false
    }
}
