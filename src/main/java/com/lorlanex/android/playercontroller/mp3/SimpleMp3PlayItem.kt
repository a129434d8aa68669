package com.lorlanex.android.playercontroller.mp3

import java.io.Serializable

/** An audio to play: its file or URL. */
open class SimpleMp3PlayItem(var audioPath: String?) : Serializable
