/*
 * Renders subtitle cues through BaseSubtitleView, taking text size, stroke width and colors from
 * the shared SubtitleStyle. The init block applies all four style values once. Later style changes
 * reach the view only when the matching reset method or updateSizeForVideo runs. setSubtitle
 * stores the cue list and hands it to showSubtitles. The font, bold, video-size, seek and shadow
 * overrides do nothing here.
 */
package com.lorlanex.android.player.subtitle.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import com.lorlanex.android.player.subtitle.BaseSubtitleView
import com.lorlanex.android.player.subtitle.SubtitleCue
import app.dateutil.SubtitleStyle

/**
 * 字幕文字渲染 View，字体大小、描边宽度、字体颜色和描边颜色取自 [SubtitleStyle]。
 */
internal class SubtitleTextView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSubtitleView(context, attrs, defStyleAttr), SubtitleRenderer {

    private var subtitles: List<SubtitleCue> = emptyList()

    init {
        resetTextSize()
        resetStrokeWidth()
        resetTextColor()
        resetStrokeColor()
    }

    override fun setFontSize(fontSize: Int) {
    }

    override fun setBold(bold: Boolean) {
    }

    override fun onVideoSizeChanged(videoSize: Point) {
    }

    override fun seekTo(position: Long) {
    }

    override fun setShadowEnabled(enabled: Boolean) {
    }

    fun isSubtitlesEmpty(): Boolean {
        return subtitles.isEmpty()
    }

    fun resetTextSize() {
        val size = SubtitleStyle.textSize
        // Scales the style value to 40 percent, so a size of 18 is set as 7.2.
        setTextSize(40f * size / 100f)
    }

    fun resetTextColor() {
        setTextColor(SubtitleStyle.textColor)
    }

    fun resetStrokeWidth() {
        val width = SubtitleStyle.strokeWidth
        setStrokeWidth(width)
    }

    fun resetStrokeColor() {
        setStrokeColor(SubtitleStyle.strokeColor)
    }

    /**
     * 设置字幕属性
     *
     * @param subtitles 字幕
     */
    fun setSubtitle(subtitles: List<SubtitleCue>?) {
        // Null is stored as an empty list, so isSubtitlesEmpty returns true after clearing.
        this.subtitles = subtitles ?: emptyList()
        showSubtitles(this.subtitles)
    }

    // 小尺寸时字号和描边宽度减半
    override fun updateSizeForVideo(isSmallScreen: Boolean) {
        // The same 40/100 scale as resetTextSize. For example, textSize 16 gives 6.4, or 3.2 on a
        // small screen.
        val size = 40f * SubtitleStyle.textSize / 100f
        setTextSize(if (isSmallScreen) size * 0.5f else size)
        val width = SubtitleStyle.strokeWidth
        // Stroke width is halved together with the text, so a width of 4 becomes 2.
        setStrokeWidth(if (isSmallScreen) width * 0.5f else width)
    }
}
