/*
 * Tells whether the running app's package name equals one fixed economist package string.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.content.Context
import android.text.TextUtils

/**
 * 检测包名
 */
object PackageChecker {

    /**
     * 经济师App
     */
    fun isEconomistApp(context: Context): Boolean {
        return TextUtils.equals("com.android.tiku.economist", context.packageName)
    }
}
