package com.lorlanex.android.player.subtitle

/** Which kind of cues a [SubtitleEvent] carries. */
enum class SubtitleType { TEXT, BITMAP }

/** The cues to show at the player's position. */
data class SubtitleEvent(val type: SubtitleType, val cues: List<SubtitleCue>)
