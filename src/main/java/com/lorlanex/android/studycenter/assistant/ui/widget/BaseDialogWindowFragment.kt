/*
 * Simpler base for dialog fragments anchored to the bottom of the screen. onCreate chooses a theme
 * through isFullScreenTheme, and onStart applies configureDialog and configureWindow each time the
 * fragment starts. onViewCreated registers a keyboard listener on the host activity, then calls
 * initData, initView and onPostViewCreated in that order. Unlike BaseDialogFragment it keeps no
 * hidden state and builds no Dialog of its own, so Back presses and outside taps follow the plain
 * DialogFragment handling. Keyboard events end in onKeyboardChange, and lifecycle changes go to
 * FragmentTrackHelper.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.utils.KeyboardUtil
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import resources.R

/**
 * Dialog弹窗的基础类
 */
abstract class BaseDialogWindowFragment : DialogFragment() {


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    // =====================================
    // 生命周期方法
    // =====================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before the dialog is built by DialogFragment, so it is set here in
        // onCreate.
        setStyle(STYLE_NORMAL, getThemeResId())
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            configureDialog(this)
            window?.let { configureWindow(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listens through the host activity rather than the dialog window; both the show and hide
        // events are forwarded to onKeyboardChange with the reported height.
        KeyboardUtil.registerKeyboardListener(activity, object : KeyboardUtil.KeyboardListener {
            override fun keyBoardHide(height: Int) {
                onKeyboardChange(false, height)
            }

            override fun keyBoardShow(height: Int) {
                onKeyboardChange(true, height)
            }
        })
        // Data is initialised before views so that initView can use it, and onPostViewCreated runs
        // last, once both are done.
        initData()
        initView()
        onPostViewCreated()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    protected open fun onPostViewCreated(){}

    // =====================================
    // 初始化方法
    // =====================================

    protected open fun initData() {

    }

    protected open fun initView() {

    }

    open fun initImmersionBar() {
        // Not called from this class's own lifecycle, so a subclass must call it; its keyboard
        // listener also forwards to onKeyboardChange.
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .setOnKeyboardListener(this::onKeyboardChange)
            .statusBarDarkFont(true)
            .init()
    }

    // =====================================
    // 配置方法
    // =====================================

    open fun getThemeResId(): Int = if (isFullScreenTheme()) {
        // A true isFullScreenTheme selects the dimming theme and false selects the non-dimming
        // one; the choice is read once, in onCreate.
        R.style.DimDialogTheme
    } else {
        R.style.NoDimDialogTheme
    }

    open fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
    }

    open fun configureWindow(window: Window) {
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialogHeight())
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.dialog_window_background)));
        // Only when isSoftInputAdjusted is true does the window resize for the keyboard; otherwise
        // the theme's soft input mode is left alone.
        if (isSoftInputAdjusted()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    // =====================================
    // 子类 可选 重写
    // =====================================

    /**
     * 是否全屏弹窗, 默认是
     */
    open fun isFullScreenTheme(): Boolean = true

    /**
     * 设置点击外部是否销毁弹窗
     */
    open fun isCancelableOnTouchOutside(): Boolean = true

    /**
     * 设置键盘是否顶起弹窗
     */
    open fun isSoftInputAdjusted(): Boolean = false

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
        // For example, 1920 * 2 / 3 = 1280 px; a height of 1000 px gives 666, because toInt
        // truncates.
        return (getScreenHeight(requireContext()) * 2f / 3f).toInt()
    }

    /**
     * 键盘弹出高度回调
     */
    open fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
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
}
