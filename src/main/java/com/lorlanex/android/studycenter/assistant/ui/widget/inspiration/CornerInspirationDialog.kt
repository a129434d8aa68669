/*
 * A variant of the inspiration dialog pinned to the bottom-right corner, half the screen wide and
 * three quarters tall, using the normal theme and a slide-from-right animation.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.inspiration

import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import android.view.Gravity
import android.view.Window
import studycenter.R

/**
 * 灵感列表，右下角弹窗
 */
class CornerInspirationDialog(courseId: Long = 0L, lessonId: Long = 0L, keyword: String? = null, source: String? = null, clickListener: InspirationListener? = null) : BaseInspirationDialog(courseId, lessonId, keyword, source, clickListener) {

    override fun getDialogHeight(): Int {
        // Three quarters of the screen height, with integer division; for example, 1920 gives
        // 1440.
        return DensityUtils.getScreenHeight(context) * 3 / 4
    }


    override fun isFullScreenTheme(): Boolean {
        return false
    }

    override fun isSoftInputAdjusted(): Boolean {
        return true
    }

    override fun configureWindow(window: Window) {
        window.setGravity(Gravity.BOTTOM or Gravity.END)
        window.setWindowAnimations(R.style.WindowSlideRightTheme)
        // super.configureWindow is not called here, so the dimmed background set by the base
        // dialog is not applied.
        window.setLayout(getScreenWidth(window.context) / 2, getDialogHeight())
    }
}
