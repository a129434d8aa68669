package com.lorlanex.android.studycenter.data.csprov7.memorycard

import android.os.Parcelable
import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes
import kotlinx.parcelize.Parcelize

/** The memory cards of a chapter's task and the user's state in each. */
@Keep
class MemoryCardCategoryTaskRes(
    var data: MemoryCardChapterInfo? = null
) : BaseRes() {

    @Keep
    class MemoryCardChapterInfo(
        var chapterId: Long = 0,
        var cardStateList: ArrayList<CardState>? = null
    )

    /** The user's last answer to a card: learnState 1 forgot, 2 vague, 3 remembered. */
    @Keep
    @Parcelize
    class CardState(
        var memoryCardId: Long = 0,
        var learnState: Int = 0,
        var chapterId: Long = 0,
        var pathId: Long? = null
    ) : Parcelable
}
