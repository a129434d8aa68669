package com.lorlanex.android.tiku.question.model

/** A part of the question page that a screenshot takes: its name, the row types in it, whether it is taken. */
class ScreenshotConfig(val name: String, val itemTypes: List<Int>, val enabled: Boolean)
