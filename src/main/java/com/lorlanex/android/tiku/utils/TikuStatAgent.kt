package com.lorlanex.android.tiku.utils

/**
 * Stand-in for the question bank's analytics events (an analytics SDK, not rebuilt here): the
 * events are taken and dropped.
 */
object TikuStatAgent {

    fun answerAction(vararg args: Any?) {}

    fun homeworkAction(vararg args: Any?) {}

    fun startTest(vararg args: Any?) {}

    fun submitTest(vararg args: Any?) {}

    fun tkPlusCardClick(vararg args: Any?) {}
}
