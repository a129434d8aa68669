package com.lorlanex.android.playercontroller.mp3

import android.content.Context
import android.os.SystemClock
import com.lorlanex.android.playercontroller.CommonVideoView

/**
 * The audio player: the course video view's media3 player without a picture, which also adds up
 * how long it has played.
 */
class Mp3VideoPlayer(context: Context) : CommonVideoView(context, null) {
    private var playedTime = 0L
    private var playingSince = 0L

    override fun start() {
        if (playingSince == 0L) {
            playingSince = SystemClock.elapsedRealtime()
        }
        super.start()
    }

    override fun pause() {
        countPlayed()
        super.pause()
    }

    override fun release() {
        countPlayed()
        super.release()
    }

    /** Milliseconds played so far (pauses not counted). */
    fun getPlayedTime(): Long {
        return playedTime + if (playingSince > 0L) SystemClock.elapsedRealtime() - playingSince else 0L
    }

    private fun countPlayed() {
        if (playingSince > 0L) {
            playedTime += SystemClock.elapsedRealtime() - playingSince
            playingSince = 0L
        }
    }
}
