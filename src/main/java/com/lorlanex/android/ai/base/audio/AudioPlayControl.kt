package com.lorlanex.android.ai.base.audio

import com.lorlanex.android.playercontroller.mp3.SimpleMp3PlayItem

/** Plays and stops a message's recorded voice. */
interface AudioPlayControl {
    fun startPlayAudio(simpleMp3PlayItem: SimpleMp3PlayItem)

    fun stopPlayAudio()
}
