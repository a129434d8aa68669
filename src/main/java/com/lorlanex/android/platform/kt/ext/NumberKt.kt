/*
 * Number-to-text helpers that drop a zero fraction and fall back when a string cannot be parsed.
 */
package com.lorlanex.android.platform.kt.ext

import kotlin.math.floor

fun Double.formatNumber(): String {
    // Whole values print without a fraction, so 3.0 gives "3" while 3.25 stays "3.25".
    return if (this == floor(this)) {
        this.toLong().toString()
    } else {
        this.toString()
    }
}

fun String.normalizeNumber(): String {
    return try {
        this.toDouble().formatNumber()
    } catch (ex: Exception) {
        ex.printStackTrace()
        this
    }
}

fun String.parseDoubleOrZero(): Double {
    return try {
        this.toDouble()
    } catch (ex: Exception) {
        // Text that cannot be parsed is logged and read as 0.0.
        ex.printStackTrace()
        0.0
    }
}
