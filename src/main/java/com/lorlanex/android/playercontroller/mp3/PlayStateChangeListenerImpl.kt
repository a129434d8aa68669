package com.lorlanex.android.playercontroller.mp3

import base.AbstractVideoPlayer

/** A play state listener that hears every state and does nothing; override what is needed. */
open class PlayStateChangeListenerImpl : AbstractVideoPlayer.PlayStateChangeListener {
    override fun onPlayStart() {}
    override fun onPlayResume() {}
    override fun onPlayPrepared() {}
    override fun onPlayBuffering() {}
    override fun onMediaPause() {}
    override fun onMediaPlay() {}
    override fun onStop() {}
}
