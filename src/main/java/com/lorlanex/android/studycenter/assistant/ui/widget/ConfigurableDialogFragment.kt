/*
 * Makes the dialog height and dimming configurable. onCreate reads extra_dialog_height from the
 * arguments before super.onCreate, so the value is in place when the base class picks the theme
 * and when onStart sizes the window. The dimmed theme is used exactly when isCancelableEnabled is
 * true.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.utils.DensityUtils
import resources.R

/**
 * 支持通过传递参数变更Dialog的一些配置
 */
open class ConfigurableDialogFragment: BaseDialogFragment() {

    private var explicitHeight = 0

    private var cancelable = true

    /**
     * A positive explicit height wins; zero or a negative value falls back to the screen height
     * minus 88dp, for example 2400 - 264 = 2136 px at a density of 3.
     */
    override fun getDialogHeight(): Int = if (getExplicitHeight() > 0) {
        getExplicitHeight()
    } else {
        getScreenHeight(requireContext()) - DensityUtils.dp2px(requireContext(), 88f)
    }

    override fun getThemeResId() = if (isDimBackground()) {
        R.style.ConfigurableDialogTheme
    } else {
        R.style.ConfigurableDialogTheme_NoDim
    }

    /**
     * Dimming follows the cancelable flag, and the theme is chosen in onCreate, so
     * setCancelableEnabled only changes it if called before then.
     */
    override fun isDimBackground(): Boolean = isCancelableEnabled()

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { readArguments(it) }
        super.onCreate(savedInstanceState)
    }

    protected open fun getScreenHeight() = getScreenHeight(requireContext())

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    open fun getExplicitHeight() = explicitHeight

    open fun setExplicitHeight(height: Int) {
        this.explicitHeight = height
    }

    open fun readArguments(arguments: Bundle) {
        // When the key is absent, the current height is kept as the default, so a value set
        // earlier through setExplicitHeight survives.
        setExplicitHeight(arguments.getInt("extra_dialog_height", getExplicitHeight()))
    }

    override fun shouldInitImmersionBar(): Boolean = false

    open fun isCancelableEnabled() = cancelable

    open fun setCancelableEnabled(cancelable: Boolean) {
        this.cancelable = cancelable
    }
}
