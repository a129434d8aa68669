/*
 * Groups the current chapter info, the id of the last chapter still to learn, and a flag for
 * whether every card is memorized.
 */
package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardCategoryTaskRes.MemoryCardChapterInfo
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardStudyResultRes.MemoryCardStudyResult

@Keep
data class MemoryCardHeaderInfo(
    var currentMemoryCardChapterInfo: MemoryCardChapterInfo ? = null,
    var lastNeedLearnChapterId: Long? = null,
    var isAllMemoryed: Boolean
) {
    /**
     * This is declared in the body, so it is left out of the generated equals, hashCode, toString
     * and copy, and must be set after construction.
     */
    var memoryCardStudyResult : MemoryCardStudyResult ? = null
}
