/*
 * String helpers that accept null: Gson parsing that returns null on failure, and decimal text
 * normalizing.
 */
@file:JvmName("JsonKt")

package com.lorlanex.android.platform.kt.ext

import com.google.gson.Gson

import java.math.BigDecimal

/**
 * Null or empty text gives null without parsing, and any exception from Gson also becomes null.
 */
fun <T> String?.fromJson(classOfT: Class<T>): T? =
    if (this == null || isEmpty()) null
    else try {
        Gson().fromJson(this, classOfT)
    } catch (ignore: Exception) {
        null
    }


fun String?.normalizeDecimal(): String {
    return if (this == null) {
        ""
    } else {
        try {
            // For example, "1.500" becomes "1.5" and "1E+3" becomes "1000". Text that BigDecimal
            // cannot parse is returned unchanged.
            BigDecimal(this).stripTrailingZeros().toPlainString()
        } catch (ignored: Exception) {
            this
        }
    }
}
