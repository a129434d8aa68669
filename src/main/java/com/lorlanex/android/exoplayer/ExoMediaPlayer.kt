/*
 * Adapts a Media3 ExoPlayer to the AbstractVideoPlayer interface. It forwards player and analytics
 * events to the listeners inherited from the base class, and reports load, codec and playback
 * errors through LogHelper along with the current source string. The constructor builds the player
 * with a custom renderers factory, registers both listeners and opens a 50 MB disk cache; destroy
 * and release free both. Sources ending in ".edu5" play as progressive media through
 * EncryptedDataSourceFactory, and any other source plays as HLS over an OkHttp client carrying
 * session headers. Completed loads feed the throughput figure that getTcpSpeed returns.
 */
package com.lorlanex.android.exoplayer

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import app.course.EncryptedDataSourceFactory
import app.log.LogHelper
import app.state.GlobalState
import app.state.PlayerUriToken
import base.AbstractVideoPlayer
import com.zaltenex.android.hqdns.OkHttpHelper
import com.lorlanex.android.exoplayer.render.CustomRenderersFactory
import java.io.File
import java.io.IOException

/**
 * The opt-in covers the Media3 APIs marked UnstableApi that this class uses, such as
 * OkHttpDataSource and the analytics listener.
 */
@OptIn(UnstableApi::class)
class ExoMediaPlayer(val context: Context) : AbstractVideoPlayer() {

    /**
     * Each setDataSource variant resets this to false, and the first onIsPlayingChanged(true) sets
     * it to true, so onPlayResume fires once per source.
     */
    private var firstPlayStarted: Boolean = false
    /**
     * Holds the last source string set, attached to every error report; orEmpty sends an empty
     * string while it is still null.
     */
    private var dataSource: String? = null

    /**
     * This is nullable because destroy, release and reset clear it; afterwards every ?. call is a
     * no-op and the getters fall back to 0 or false.
     */
    private var player: ExoPlayer? = null
    /**
     * The HLS branch of setDataSource2 dereferences this with !!, so it must be set before that
     * call.
     */
    private var mediaCache: MediaCacheManager? = null

    init {
        // 使用自定义的 RenderersFactory
        player = ExoPlayer.Builder(context, CustomRenderersFactory(context)).build()

        player?.addAnalyticsListener(object : AnalyticsListener {

            override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
                super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
                Log.d("ExoMediaPlayer", "onRenderedFirstFrame: ")
            }

            override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
                super.onIsLoadingChanged(eventTime, isLoading)
                Log.d("ExoMediaPlayer", "onIsLoadingChanged: $isLoading")
            }

            override fun onPositionDiscontinuity(
                eventTime: AnalyticsListener.EventTime,
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                @Player.DiscontinuityReason reason: Int
            ) {
                super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
                // Only user seeks are handled here, reporting seek completion and then
                // onBufferingStart; other discontinuity reasons, such as auto transitions, are
                // ignored.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    seekCompleteListener?.onSeekComplete(this@ExoMediaPlayer)
                    bufferingUpdateListener?.onBufferingStart()
                }
            }

            override fun onLoadError(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
                // Each response header becomes "key:v1,v2" plus a newline; the catch lets the
                // error still be logged and reported if reading the headers throws.
                var headerStr = ""
                try {
                    for ((key, values) in loadEventInfo.responseHeaders) {
                        headerStr += "$key:${values.joinToString(",")}\n"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.e(
                    "ExoMediaPlayer", "onLoadError: LoadEventInfo=${loadEventInfo.uri}/${loadEventInfo.loadDurationMs}/${loadEventInfo.bytesLoaded}/" +
                            "$headerStr ，MediaLoadData=${mediaLoadData.mediaStartTimeMs}/${mediaLoadData.mediaEndTimeMs} , Error: ${error.message}",
                    error
                )
                // Load errors are reported with code -1 and the current source, since an
                // IOException carries no playback error code.
                LogHelper.reportError(
                    -1, "exoplayer onLoadError: ${loadEventInfo.uri}/${loadEventInfo.loadDurationMs}/${loadEventInfo.bytesLoaded}/" +
                            "$headerStr ，MediaLoadData=${mediaLoadData.mediaStartTimeMs}/${mediaLoadData.mediaEndTimeMs} , Error: ${error.message}",
                    dataSource.orEmpty()
                )
            }

            override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
                super.onAudioCodecError(eventTime, audioCodecError)
                Log.e("ExoMediaPlayer", "onAudioCodecError: ", audioCodecError)
                LogHelper.reportError(-1, "exoplayer onAudioCodecError: ${audioCodecError.message}", dataSource.orEmpty())
            }

            override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
                val durationMs = loadEventInfo.loadDurationMs
                val bytesLoaded = loadEventInfo.bytesLoaded

                Log.d("ExoMediaPlayer", "Load completed: uri=${loadEventInfo.uri}, durationMs=$durationMs, bytesLoaded=$bytesLoaded")

                // The guard skips zero-duration loads, which would divide by zero. Example: 256000
                // bytes in 1000 ms gives 2048000/1000*1000/1024 = 2000 kbps and 256000 bytes/s;
                // bytesPerSecond uses integer division.
                if (durationMs > 0) {
                    bufferSpeedKbps = (bytesLoaded * 8).toDouble() / durationMs * 1000 / 1024
                    bytesPerSecond = bytesLoaded * 1000 / durationMs
                    Log.d("ExoMediaPlayer", "Buffering speed: $bufferSpeedKbps kbps , $bytesPerSecond bytes/s")
                }
                // This runs after every completed load, whether or not the speed was updated.
                bufferingUpdateListener?.onBufferingStart()
            }

            override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
                Log.d("ExoMediaPlayer", "Load started")
                // onSeekStart is signalled only for loads that begin while not playing, such as
                // when paused, before start or during a seek.
                if (bufferingUpdateListener != null && player?.isPlaying != true) {
                    bufferingUpdateListener?.onSeekStart()
                }
            }

            override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
                super.onVideoCodecError(eventTime, videoCodecError)
                Log.e("ExoMediaPlayer", "onVideoCodecError: ", videoCodecError)
                LogHelper.reportError(-1, "exoplayer onVideoCodecError: ${videoCodecError.message}", dataSource.orEmpty())
            }
        })

        player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                Log.e("ExoMediaPlayer", "onPlayerError: ${error.errorCode}", error)
                super.onPlayerError(error)
                // The error listener receives the ExoPlayer error code as the first value and -1
                // as the extra.
                errorListener?.onError(this@ExoMediaPlayer, error.errorCode, -1)
                LogHelper.reportError(
                    error.errorCode,
                    "exoplayer onPlayerError:${error.errorCodeName}/${error.message}",
                    dataSource.orEmpty()
                )
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // 首次开始播放时回调
                if (isPlaying && !firstPlayStarted) {
                    firstPlayStarted = true
                    playStateChangeListener?.onPlayResume()
                    Log.d("ExoMediaPlayer", "onIsPlayingChanged: 首次播放开始")
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                videoSizeChangedListener?.onVideoSizeChanged(this@ExoMediaPlayer, videoSize.width, videoSize.height)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                Log.i("ExoMediaPlayer", "onPlaybackStateChanged: $playbackState")
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        // Each entry into buffering reports the player's buffered percentage, from
                        // 0 to 100.
                        bufferingUpdateListener?.run { onBufferingUpdate(this@ExoMediaPlayer, player!!.bufferedPercentage) }
                    }

                    Player.STATE_ENDED -> {
                        completionListener?.onCompletion(this@ExoMediaPlayer)
                    }

                    Player.STATE_READY -> {
                        // STATE_READY is re-entered after each buffering or seek, so onPrepared
                        // can fire many times per source.
                        preparedListener?.onPrepared(this@ExoMediaPlayer)
                    }
                }
            }

            // The error change is only logged here; reporting and listener dispatch happen in
            // onPlayerError.
            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
                Log.e("ExoMediaPlayer", "onPlayerErrorChanged: ${error?.errorCode}", error)
            }
        })

        // The manager is created last, after both listeners are attached; its cache is reused by
        // every HLS source set through setDataSource2.
        mediaCache = MediaCacheManager(context)
        // 50 MB cache in the app cache directory
        mediaCache!!.getOrCreateCache(context.cacheDir, 52428800L)
    }

    /**
     * This does the same work as release: it frees the player and the cache and clears both
     * references.
     */
    override fun destroy() {
        player?.run {
            release()
            player = null
        }
        mediaCache?.run {
            release()
            mediaCache = null
        }
    }

    /**
     * If the player is already gone, this returns without touching the first-play flag; a null uri
     * only resets that flag.
     */
    override fun setDataSource2(context: Context?, uri: Uri?, startOffsetMS: Long) {
        if (player == null) {
            Log.w("ExoMediaPlayer", "setDataSource: player is null, cannot set data source")
            return
        }
        firstPlayStarted = false
        if (uri != null) {
            Log.i("ExoMediaPlayer", "setDataSource: $uri")
            dataSource = uri.toString()
            // The encrypted branch is chosen by the string suffix alone, and the uri is passed to
            // the progressive source unchanged.
            if (uri.toString().endsWith(".edu5")) {
                val dataSourceFactory = EncryptedDataSourceFactory(context)
                val progressiveMediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))

                player!!.setMediaSource(progressiveMediaSource)
                // Seeking before prepare sets the initial position, so playback begins at
                // startOffsetMS once ready.
                player!!.seekTo(startOffsetMS)
                player?.playWhenReady = true
                player!!.prepare()
            } else {
                // The session id is sent as the User-Agent, and the extras map is added as default
                // headers on every request.
                val dataSourceFactory =
                    OkHttpDataSource.Factory(OkHttpHelper.getClient())
                        .setUserAgent(GlobalState.INSTANCE.sessionId)
                        .setDefaultRequestProperties(GlobalState.INSTANCE.extras)
                // Wrapping the OkHttp factory lets HLS playlists and segments be read from and
                // written to the 50 MB cache.
                val cacheDataSourceFactory = mediaCache!!.createCacheDataSourceFactory(dataSourceFactory)
                val mediaSource = HlsMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(PlayerUriToken.addUriToken(uri)))
                player?.setMediaSource(mediaSource)
                player!!.seekTo(startOffsetMS)
                player?.playWhenReady = true
                player!!.prepare()
            }

            // This fires right after prepare is requested, before STATE_READY, so it comes ahead
            // of onPrepared.
            playStateChangeListener?.onPlayPrepared()
        }

    }

    override fun getCurrentPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    override fun getDuration(): Long {
        // While the duration is unknown, ExoPlayer returns C.TIME_UNSET, which passes through as
        // is; 0 comes only when the player is gone.
        return player?.duration ?: 0L
    }

    /**
     * Before any video size is known, ExoPlayer's VideoSize is 0x0, so this returns 0 in that case
     * as well.
     */
    override fun getVideoHeight(): Int {
        return player?.let {
            it.videoSize?.height
        } ?: 0
    }

    override fun getVideoWidth(): Int {
        return player?.let {
            it.videoSize?.width
        } ?: 0
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun pause() {
        player?.pause()
    }

    override fun prepare() {
        player?.prepare()
    }

    /**
     * ExoPlayer's prepare is already asynchronous, so both prepare methods make the same call.
     */
    override fun prepareAsync() {
        player?.prepare()
    }

    override fun release() {
        player?.run {
            release()
            player = null
        }
        mediaCache?.run {
            release()
            mediaCache = null
        }
    }

    /**
     * The player is stopped, released and cleared, but the cache is kept; after this, the
     * setDataSource variants return without loading.
     */
    override fun reset() {
        player?.run {
            stop()
            release()
            player = null
        }
    }

    /**
     * The int millisecond value is widened to Long for ExoPlayer.
     */
    override fun seekTo(msec: Int) {
        Log.i("ExoMediaPlayer", "seekTo: $msec")
        player?.seekTo(msec.toLong())
    }

    /**
     * A null or empty path returns before the first-play flag is reset; there is no start offset
     * and no seek.
     */
    override fun setDataSource(path: String?) {
        if (path.isNullOrEmpty()) return
        firstPlayStarted = false
        if (player != null) {
            Log.i("ExoMediaPlayer", "setDataSource: $path")
            dataSource = path
            // A ".edu5" path is treated as a local file and wrapped with Uri.fromFile before being
            // opened through the encrypted factory.
            if (path.endsWith(".edu5")) {
                val dataSourceFactory = EncryptedDataSourceFactory(context)
                val progressiveMediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(File(path))))

                player!!.setMediaSource(progressiveMediaSource)
                player?.playWhenReady = true
                player!!.prepare()
            } else {
                val dataSourceFactory =
                    OkHttpDataSource.Factory(OkHttpHelper.getClient())
                        .setUserAgent(GlobalState.INSTANCE.sessionId)
                        .setDefaultRequestProperties(GlobalState.INSTANCE.extras)
                // This HLS path reads straight from OkHttp without the cache, and the token is
                // added by addTokenToUrl rather than addUriToken.
                val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(PlayerUriToken.addTokenToUrl(path)))
                player?.setMediaSource(mediaSource)
                player?.playWhenReady = true
                player!!.prepare()
            }

            playStateChangeListener?.onPlayPrepared()
        }
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        player?.setVideoSurfaceHolder(holder)
    }

    override fun setRate(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    override fun setSurface(surface: Surface?) {
        player?.setVideoSurface(surface)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // ExoPlayer has a single volume, so only leftVolume is applied.
        player?.volume = leftVolume
    }

    override fun start() {
        // Setting playWhenReady starts playback once the player reaches STATE_READY, or resumes it
        // if it is already ready.
        player?.playWhenReady = true
    }

    override fun stop() {
        player?.stop()
    }

    override fun setDataSource(context: Context?, uri: Uri?) {
        // Uri sources given without an offset start from position 0 through the same path as
        // setDataSource2.
        setDataSource2(context, uri, 0L)
    }

    override fun getSpeed(): Float {
        return 0f
    }

    /**
     * This is written by onLoadCompleted and only appears in log output.
     */
    private var bufferSpeedKbps: Double = 0.0

    private var bytesPerSecond: Long = 0
    /**
     * Returns bytes per second from the last completed load with a positive duration, and 0 until
     * such a load arrives.
     */
    override fun getTcpSpeed(): Long {
        return bytesPerSecond
    }


}
