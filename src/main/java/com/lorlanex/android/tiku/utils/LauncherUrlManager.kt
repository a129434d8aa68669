/*
 * Holds one pending redirect URL in a process-wide singleton. A caller sets redirectUrl, and a
 * later consume hands it to AppRedirecter and then clears it.
 */
package com.lorlanex.android.tiku.utils

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * 待触发的跳转URL，consume 时跳转并清空
 */
class LauncherUrlManager private constructor() {

    var redirectUrl: String? = null

    fun clear() {
        redirectUrl = null
    }

    fun consume(context: Context) {
        redirectUrl?.also {
            AppRedirecter.redirect(context, it, null, null, null, null)
        }
        // Clearing runs whether or not a URL was set, so each stored URL is redirected at most
        // once.
        clear()
    }

    private object HOLDER {
        val INSTANCE = LauncherUrlManager()
    }

    companion object {
        private val innerInstance by lazy {
            HOLDER.INSTANCE
        }

        @JvmStatic
        fun getInstance(): LauncherUrlManager {
            return innerInstance
        }
    }

}
