/*
 * Plays voice clips through one Mp3PlayerController whose callbacks go to the given listener; once
 * registered as a lifecycle observer, it pauses playback when its owner pauses and releases the
 * controller when the owner is destroyed.
 */
package com.lorlanex.android.ai.base.audio

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorlanex.android.playercontroller.mp3.Mp3PlayerController
import com.lorlanex.android.playercontroller.mp3.SimpleMp3PlayItem

/** Plays messages' voice clips one at a time, paused with the screen and released with it. */
class AudioPlayerHelper(context: Context, private val listener: Mp3PlayerController.PlayerListener) : DefaultLifecycleObserver {
    private val controller = Mp3PlayerController(context).also { it.setListener(listener) }

    fun startPlayAudio(item: SimpleMp3PlayItem) {
        controller.playAudio(item)
    }

    /**
     * Only pauses the controller; the release happens in onDestroy.
     */
    fun stopPlayAudio() {
        controller.pausePlayer()
    }

    fun resumePlayAudio() {
        controller.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        stopPlayAudio()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        controller.release()
    }
}
