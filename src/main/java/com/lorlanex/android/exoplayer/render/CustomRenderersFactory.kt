/*
 * Extends the default renderer factory so that FFmpeg software decoders sit ahead of the platform
 * renderers for audio and video. Extension mode is switched on at construction and ffmpegEnabled
 * starts true. The flag is read inside buildAudioRenderers and buildVideoRenderers, which the
 * superclass calls while createRenderers runs, so it only shapes renderer arrays built after it is
 * set.
 */
package com.lorlanex.android.exoplayer.render

import android.content.Context
import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.decoder.ffmpeg.ExperimentalFfmpegVideoRenderer
import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener

@OptIn(markerClass = [UnstableApi::class])
class CustomRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    private var ffmpegEnabled = false

    init {
        // 启用扩展渲染器
        setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        ffmpegEnabled = true
    }

    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // Returns the superclass array unchanged; the FFmpeg entries come from the overridden
        // build methods that this call reaches.
        val renderers = super.createRenderers(
            eventHandler,
            videoRendererEventListener,
            audioRendererEventListener,
            textRendererOutput,
            metadataRendererOutput
        )

        return renderers
    }



    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        if (ffmpegEnabled) {
            // Added before super fills the list, so for a format FFmpeg can decode, the player
            // picks this renderer over the MediaCodec ones, because renderer order sets priority.
            out.add(FfmpegAudioRenderer())
        }
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,audioSink
        ,eventHandler,eventListener,out);
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        if (ffmpegEnabled) {
            // The last argument, 50, is passed as the number of dropped frames after which the
            // listener is notified; as with audio, adding it first gives FFmpeg priority.
            out.add(ExperimentalFfmpegVideoRenderer(allowedVideoJoiningTimeMs,eventHandler,eventListener,50))
        }
        super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,eventHandler,eventListener,allowedVideoJoiningTimeMs,out)

    }



    /**
     * Affects only renderers built after the call; a player that has already built its renderers
     * keeps them.
     */
    fun setFfmpegEnabled(enabled: Boolean) {
        ffmpegEnabled = enabled
    }
}
