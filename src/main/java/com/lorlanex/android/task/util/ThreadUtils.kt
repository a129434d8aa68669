/*
 * Runs work on the main thread: at once when already on it, else posted later to a main-looper
 * Handler made on first use.
 */
package com.lorlanex.android.task.util

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) {
        if (isMainThread()) block() else mainHandler.post(block)
    }
}
