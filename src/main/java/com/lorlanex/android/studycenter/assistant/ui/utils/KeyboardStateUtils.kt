/*
 * Decides whether the soft keyboard is open by comparing the full root height of the activity's
 * content with the window's visible frame.
 */
package com.lorlanex.android.studycenter.assistant.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.lorlanex.android.platform.utils.DensityUtils

object KeyboardStateUtils {
    const val KEYBOARD_THRESHOLD_DP = 100f

    fun getContentView(activity: Activity): View? {
        return (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }

    fun isKeyboardShowing(activity: Activity): Boolean {
        val r = Rect()
        val rootView = getContentView(activity) ?: return false
        val threshold = DensityUtils.dpToPx(activity, KEYBOARD_THRESHOLD_DP)
        rootView.getWindowVisibleDisplayFrame(r)
        // This is the height hidden below the visible frame. For example, a root of 2400 px and a
        // frame of 1500 px give 900, which is above a 300 px threshold and counts as showing.
        val heightDiff: Int = rootView.rootView.height - r.height()
        return heightDiff > threshold
    }
}
