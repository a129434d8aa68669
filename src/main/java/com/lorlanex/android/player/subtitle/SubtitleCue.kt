package com.lorlanex.android.player.subtitle

/** One subtitle shown from [startTime] to [endTime] (ms): its text, or a bitmap cue without text. */
data class SubtitleCue(val text: CharSequence, val startTime: Long, val endTime: Long, val bitmap: Boolean = false) {
    fun isBitmap(): Boolean = bitmap
}
