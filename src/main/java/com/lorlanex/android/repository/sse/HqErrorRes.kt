/*
 * Error body parsed from a failed event-stream response; its status and error build the
 * ServerException.
 */
package com.lorlanex.android.repository.sse

import androidx.annotation.Keep

@Keep
data class HqErrorRes constructor(
    var error: String?,
    var path: String?,
    var status: Int,
    var timestamp: Long
)
