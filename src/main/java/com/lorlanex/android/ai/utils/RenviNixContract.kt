package com.lorlanex.android.ai.utils

import android.os.Build

/** Names for the speech engine's error codes, and the device id it is started with. */
object RenviNixContract {
    @JvmStatic
    fun getMsgWithErrorCode(code: Int, stage: String): String = "$stage error: $code"

    @JvmStatic
    fun deviceId(): String = Build.MODEL
}
