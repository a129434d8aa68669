package com.lorlanex.android.ai.base.audio

/** Pauses and resumes what is being read aloud. */
interface AudioPlayer {
    fun resumeSpeaking(localAudioFilePath: Any?)

    fun pauseSpeaking(localAudioFilePath: Any?)
}
