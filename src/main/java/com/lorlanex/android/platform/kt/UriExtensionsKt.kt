/*
 * Reads numeric query parameters from a Uri, defaulting to zero.
 */
package com.lorlanex.android.platform.kt

import android.net.Uri

fun Uri.getIntQueryParam(key: String): Int {
    return try {
        // Missing keys and unparsable values such as "abc" both yield 0.
        this.getQueryParameter(key)?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
}

fun Uri.getLongQueryParam(key: String): Long {
    return try {
        this.getQueryParameter(key)?.toLong() ?: 0L
    } catch (e: Exception) {
        0L
    }
}
