package com.lorlanex.android.platform.utils

import com.yy.android.educommon.log.Logger

/** The log of the share flow. */
object ShareLogger {
    @JvmStatic
    fun log(tag: Any, msg: String) {
        Logger.i(tag, msg)
    }
}
