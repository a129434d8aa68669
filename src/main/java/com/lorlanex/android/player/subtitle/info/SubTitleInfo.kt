/*
 * Holds one resource's subtitle file path and extension, and whether the subtitle check has run.
 */
package com.lorlanex.android.player.subtitle.info

import android.text.TextUtils
import androidx.annotation.Keep

/**
 * 原片字幕
 */
@Keep
data class SubTitleInfo @JvmOverloads constructor(
    var reSourceId: Long,
    var filePath: String? = null,
    var filePathExtension: String? = null,
    var checkSuccess: Boolean = false // 用来区分subtitle字段是一直没有解析，还是解析后真的不存在
) {
    /**
     * True only when the check has run and the path is null or empty.
     */
    fun isNoExistSubTitle(): Boolean {
        return checkSuccess && TextUtils.isEmpty(filePath)
    }
}
