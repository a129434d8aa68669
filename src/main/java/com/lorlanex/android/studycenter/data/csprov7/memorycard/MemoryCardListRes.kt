package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes

/** Memory cards by id. */
@Keep
class MemoryCardListRes(
    var data: List<MemoryCardInfo>? = null
) : BaseRes() {

    @Keep
    class MemoryCardInfo(
        var memoryCardId: Long = 0,
        var memoryCardName: String? = null
    )
}
