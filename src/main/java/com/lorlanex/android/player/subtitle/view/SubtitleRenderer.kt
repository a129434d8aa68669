package com.lorlanex.android.player.subtitle.view

import android.graphics.Point

/** A view that draws subtitles, with the style settings a player hands it. */
internal interface SubtitleRenderer {
    fun setFontSize(fontSize: Int)
    fun setBold(bold: Boolean)
    fun onVideoSizeChanged(videoSize: Point)
    fun seekTo(position: Long)
    fun updateSizeForVideo(isSmallScreen: Boolean)
    fun setShadowEnabled(enabled: Boolean)
}
