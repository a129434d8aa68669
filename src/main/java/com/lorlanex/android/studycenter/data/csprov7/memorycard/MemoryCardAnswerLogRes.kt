/*
 * A response that adds a nullable list of memory card answer log records to BaseRes; data stays
 * null unless it is set.
 */
package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep

import com.lorlanex.android.platform.server.BaseRes

@Keep
class MemoryCardAnswerLogRes (
    var data: List<MemoryCardAnswerLog>? = null
): BaseRes() {
    @Keep
    data class MemoryCardAnswerLog(
        var id :Long,
        var productId : Int,
        var memoryCardId : Long,
        var sourceType : Int,
        var sourceId : Long,
        var pathId : Long,
        var learnState : Int,
        var learnDuration : Int,
    )
}
