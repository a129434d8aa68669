package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes

/** How the user's memory-card study stands as a whole. */
@Keep
class MemoryCardStudyResultRes(
    var data: MemoryCardStudyResult? = null
) : BaseRes() {

    @Keep
    class MemoryCardStudyResult
}
