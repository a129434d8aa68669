package com.lorlanex.android.studycenter.data.csprov7.memorycard

/** A card page that uncovers all its answers. */
interface IShowAnswerClickHandler {
    fun handleShowAnswerClick()
}
