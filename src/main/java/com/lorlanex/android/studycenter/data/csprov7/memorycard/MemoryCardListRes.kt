package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes
import java.io.Serializable

/** Memory cards by id. */
@Keep
class MemoryCardListRes(
    var data: List<MemoryCardInfo>? = null
) : BaseRes() {

    /**
     * A card: its name and content (finalContentList, built from the reply's contentList by
     * MemoryCardItemJsonDeserializer), the user's learnState (1 forgot, 2 vague, 3 remembered) and
     * where it stands among the cards being answered.
     */
    @Keep
    class MemoryCardInfo(
        var memoryCardId: Long = 0,
        var memoryCardName: String? = null,
        var learnState: Int = 0
    ) : Serializable {
        var finalContentList: ArrayList<BaseMemoryCardItem>? = null
        var hasClickShowAnswer = false
        var answerCardIndex = 0
        var answerCardSize = 0

        val isForget get() = learnState == 1
        val isVogue get() = learnState == 2
        val isMastered get() = learnState == 3

        fun containsImage() = finalContentList?.any { it is ImageMemoryCardItem } == true

        /** Not answered yet, its answers covered again. */
        fun reset() {
            learnState = 0
            hasClickShowAnswer = false
            finalContentList?.forEach { it.reset() }
        }
    }
}
