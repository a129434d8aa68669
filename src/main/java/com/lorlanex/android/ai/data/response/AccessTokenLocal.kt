package com.lorlanex.android.ai.data.response

/** The speech service's access token, kept on the device until it expires (expireTime, ms since the epoch). */
class AccessTokenLocal(
    var token: String? = null,
    var expireTime: Long = 0L
) {
    val isTokenValid: Boolean
        get() = !token.isNullOrEmpty() && expireTime > System.currentTimeMillis()
}
