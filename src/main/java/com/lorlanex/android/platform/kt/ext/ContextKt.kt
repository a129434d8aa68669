/*
 * Extension that turns a Context into the Activity behind it, or null when no Activity is found.
 */
package com.lorlanex.android.platform.kt.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ContextThemeWrapper

import androidx.appcompat.widget.TintContextWrapper

/**
 * 查找 Context 对应的 Activity，Context 被 ContextThemeWrapper 或 TintContextWrapper 包装时取其 baseContext
 */
fun Context.findActivity(): Activity? {
    if (this is Activity) return this

    // Only one layer of wrapping is removed, so a wrapper whose base is another wrapper around an
    // Activity gives null.
    if (this is ContextThemeWrapper && this.baseContext is Activity) {
        return this.baseContext as Activity
    }
    if (this is TintContextWrapper && this.baseContext is Activity) {
        return this.baseContext as Activity
    }

    return null
}
