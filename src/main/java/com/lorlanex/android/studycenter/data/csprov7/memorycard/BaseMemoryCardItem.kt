package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep
import java.io.Serializable

/** A piece of a memory card's content; its answers are covered until the user shows them. */
@Keep
open class BaseMemoryCardItem : Serializable {
    var type: String? = null
    var isAnswerShown = false

    open fun handleShowAnswerClick() {
        isAnswerShown = true
    }

    open fun reset() {
        isAnswerShown = false
    }
}

/** Text of a card, in HTML; its answers are the underlined parts. */
@Keep
class HtmlMemoryCardItem : BaseMemoryCardItem() {
    var content: String? = null
}

/** A picture of a card. */
@Keep
class ImageMemoryCardItem : BaseMemoryCardItem() {
    var url: String? = null
    private var memoryCardId = 0L

    fun setMemoryCardId(id: Long) {
        memoryCardId = id
    }
}
