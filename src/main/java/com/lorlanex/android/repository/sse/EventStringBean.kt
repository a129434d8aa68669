/*
 * Carries the data of one server-sent event as response, together with its event type.
 */
package com.lorlanex.android.repository.sse

import androidx.annotation.Keep

@Keep
data class EventStringBean constructor(
    val response: String?,
    val type: String?
)
