/*
 * Wraps one Mp3VideoPlayer behind simple play, pause, seek and speed calls, and forwards its
 * completion, prepared, error and progress events to a single PlayerListener. The constructor
 * creates the player and registers every callback. playAudio sets the item and path and starts a
 * self-rescheduling progress loop on a handler, and release stops that loop and frees the player.
 * Flags shared between the callbacks and the controls coordinate them: ready blocks overlapping
 * jumps until a seek completes, while seeking and buffering make the progress loop skip reading
 * the position.
 */
package com.lorlanex.android.playercontroller.mp3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import base.AbstractVideoPlayer
import base.AbstractVideoPlayer.BufferingUpdateListener
import base.AbstractVideoPlayer.CompletionListener
import base.AbstractVideoPlayer.ErrorListener
import base.AbstractVideoPlayer.PlayStateChangeListener
import base.AbstractVideoPlayer.PreparedListener
import base.AbstractVideoPlayer.SeekCompleteListener
import base.VideoPlayer
import base.VideoPlayer.PlayerStateListener
import com.lorlanex.android.platform.utils.WeakHandler
import com.yy.android.educommon.log.Logger
import session.UserSession

class Mp3PlayerController(mContext: Context) {

      var context = mContext
      /**
       * Set once in init; callers can read it but not replace it.
       */
      var player: VideoPlayer? = null
            private set
      var playItem: SimpleMp3PlayItem? = null
      private var listener: PlayerListener? = null
      /**
       * Wall-clock milliseconds of the last playAudio call; stays 0 until playAudio runs.
       */
      var startTime = 0L
            private set

      /**
       * Set by release; the progress handler checks it on each tick and stops rescheduling once it
       * is true.
       */
      private var released = false
      private var seeking = false
      private var buffering = false
      private val progressMessage = 2

      /**
       * True when no jump is in flight. replay, fastForward and rewind clear it and return early
       * while it is false, and only seekCompleteListener sets it back.
       */
      private var ready = true


      private var mediaListener: PlayerStateListener = object : PlayerStateListener {
            override fun onMediaPlay() {}
            override fun onMediaPause() {}
      }

      private var completionListener = CompletionListener {
            listener?.onCompletion(playItem)
      }

      /**
       * Reads the position once before telling the listener that the source is prepared.
       */
      private var preparedListener = PreparedListener {
            readPosition()
            listener?.onPrepared()
      }

      private var errorListener = ErrorListener { mp, what, extra ->
            listener?.onError()
            false
      }

      /**
       * The buffering flag set here is what the progress loop tests. onSeekStart sets it and
       * onBufferingStart clears it, and while it is true the loop does not query the player.
       */
      private var bufferingListener: BufferingUpdateListener =
            object : BufferingUpdateListener {
                  override fun onBufferingUpdate(videoPlayer: AbstractVideoPlayer?, percent: Int) {

                  }

                  override fun onBufferingStart() {
                        buffering = false
                  }

                  override fun onSeekStart() {
                        buffering = true
                  }
            }

      /**
       * Ends a jump started by replay, fastForward or rewind: clears seeking and re-arms ready so
       * the next jump is accepted.
       */
      private var seekCompleteListener: SeekCompleteListener = SeekCompleteListener {
            seeking = false
            ready = true
      }

      private var playStateListener: PlayStateChangeListener = PlayStateChangeListenerImpl()

      /**
       * Only an Mp3VideoPlayer can report played time; any other player type yields 0.
       */
      private val playerTime: Long
            get() {
                  val player = player
                  return if (player is Mp3VideoPlayer) {
                        (player as Mp3VideoPlayer).getPlayedTime()
                  } else 0
            }

      private var baseTime = 0L

      /**
       * All listeners are attached here, before any path is set, so callbacks caused by the first
       * playAudio reach this controller.
       */
      init {
            player = Mp3VideoPlayer(context)
            player?.addStateListener(mediaListener)
            player?.setOnCompletionListener(completionListener)
            player?.setOnPreparedListener(preparedListener)
            player?.setOnErrorListener(errorListener)
            player?.setOnBufferingUpdateListener(bufferingListener)
            player?.setOnPlayStateChangeListener(playStateListener)
            player?.setOnSeekCompleteListener(seekCompleteListener)
            baseTime = UserSession.getInstance().currentTime()
      }

      private fun reportPosition(position: Long) {
            if (player != null) {
                  val duration = player!!.duration
            }
      }

      private fun reportDuration(duration: Long) {
            if (player != null) {
                  val duration = player!!.duration
            }
      }

      /**
       * Built with a reference to this controller; the loop it drives is started by playAudio and
       * stopped by release.
       */
      private var progressHandler: ProgressHandler? = ProgressHandler(this)

      private fun scheduleProgressUpdate() {
            // Posts only when no progress message is already queued, so calling playAudio again
            // does not start a second loop alongside the first.
            if (progressHandler?.hasMessages(progressMessage) == false) {
                  progressHandler?.sendSignalMessage(
                        progressHandler?.obtainMessage(
                              progressMessage
                        )
                  )
            }
      }

      /**
       * Returns 0 when there is no player; otherwise returns the player's current position, which
       * the jump methods treat as milliseconds.
       */
      private fun readPosition(): Long {
            if (player == null) return 0
            val position = player!!.currentPosition
            reportPosition(position)
            reportDuration(position)
            return position
      }

      private fun syncSeconds(seconds: Int) {
            if (player == null) return
            val position = (seconds * 1000).toLong()
            reportDuration(position)
      }

      fun pausePlayer() {
            if (player != null) {
                  player!!.pause()
            }
      }

      fun pauseAudio() {
            if (player != null) {
                  player!!.pause()
            }
      }

      /**
       * Ignored while an earlier jump is still waiting for its seek-complete callback; otherwise
       * pauses, seeks to the start and restarts playback.
       */
      fun replay() {
            if (!ready) {
                  return
            }
            seeking = true
            ready = false
            player?.pause()
            seekTo(0)
            player?.start()
      }

      fun seekTo(position: Long) {
            if (player != null) {
                  player!!.seekTo(position)
            }
      }

      fun setListener(listener: PlayerListener) {
            this.listener = listener
      }

      fun setPosition(position: Long) {
            if (player != null) {
                  player!!.setPosition(position)
            }
      }

      /**
       * Records the item and start time before handing the path to the player, then makes sure the
       * progress loop is running.
       */
      fun playAudio(simpleMp3PlayItem: SimpleMp3PlayItem) {
            Logger.warn(
                  this,
                  "keepon setPlayVideoPath simpleMp3PlayItem=$simpleMp3PlayItem"
            )
            playItem = simpleMp3PlayItem
            startTime = System.currentTimeMillis()
            player?.setVideoPath(simpleMp3PlayItem.audioPath ?: "")
            scheduleProgressUpdate()
      }

      fun setSpeed(speed: Float) {
            if (player != null) {
                  player!!.setRate(speed)
            }
      }

      fun resume() {
            if (player != null) {
                  player!!.start()
            }
      }

      fun fastForward() {
            if (!ready) {
                  return
            }
            seeking = true
            ready = false
            player?.pause()
            // Example: at 50,000 ms in a 60,000 ms track, the target of 65,000 exceeds the
            // duration, so the seek goes to 60,000. With no player, both values fall back to 0.
            var position = (player?.currentPosition ?: 0L) + 15 * 1000
            val duration = player?.duration ?: 0L
            seekTo(if (position > duration) duration else position)
            player?.start()
      }

      fun setPlaybackState(isPlaying: Boolean) {
            if (isPlaying) {
                  resume()
            } else {
                  pauseAudio()
            }
      }

      fun isPlaying(): Boolean {
            return if (player != null) {
                  player!!.isPlaying
            } else false
      }

      fun rewind() {
            if (!ready) {
                  return
            }
            seeking = true
            ready = false
            player?.pause()
            // Example: at 10,000 ms the target is -5,000, which is clamped to 0.
            val position = (player?.currentPosition ?: 0L) - 15 * 1000
            seekTo(if (position >= 0) position else 0)
            player?.start()
      }

      fun reset() {
            reportPosition(0)
            syncSeconds(0)
      }

      interface PlayerListener {
            fun onCompletion(item: SimpleMp3PlayItem?)
            fun onPrepared()
            fun onProgress()
            fun onError()
      }

      /**
       * Sets released so that any progress message still delivered does nothing, then clears the
       * handler queue, detaches the state listener and releases the player.
       */
      fun release() {
            released = true
            progressHandler?.removeCallbacksAndMessages(null)
            if (player != null) {
                  player!!.removeStateListener(mediaListener)
                  player!!.release()
            }
      }

      @SuppressLint("HandlerLeak")
      private inner class ProgressHandler(controller: Mp3PlayerController?) :
            WeakHandler<Mp3PlayerController>(controller) {
            /**
             * Runs once per tick. ref comes from the weak handler and may be null; in that case
             * nothing is re-posted and the loop ends.
             */
            override fun handleMessage(
                  ref: Mp3PlayerController?,
                  msg: Message?
            ) {
                  if (ref == null) {
                        return
                  }
                  if (ref.released) return
                  when (msg?.what ?: -1) {
                        progressMessage -> {
                              // While seeking or buffering, the player is not queried and the
                              // delay is computed from 100 instead.
                              var position: Long = 100
                              if (!ref.seeking && !ref.buffering) {
                                    position = readPosition()
                              }
                              val message = obtainMessage(progressMessage)
                              // Aims the next tick at the next whole second, kept within 800 to
                              // 1000 ms. At 12,350 ms, 1000 - 350 = 650 is raised to 800. At
                              // 12,100 ms the delay is 900, and at 12,000 ms it is 1000. The fixed
                              // value of 100 gives 900.
                              var delay =
                                    Math.max(800L, 1000 - position % 1000)
                              delay = Math.min(delay, 1000L)
                              // The listener is notified on every tick, including ticks where the
                              // position was not read.
                              listener?.onProgress()
                              sendSignalMessageDelayed(message, delay)
                        }
                  }
            }

      }

}
