/*
 * Draws subtitle text with an outline by keeping a second TextView whose paint strokes the glyphs.
 * Text, size, layout params, measuring and layout on this view are all copied to that view. onDraw
 * paints the stroked copy first and then the normal fill over it. Only the first non-bitmap cue of
 * each update is shown. Text size and fill color come from SubtitleStyle, while the border color
 * and width are set when the view is built.
 */
package com.lorlanex.android.player.subtitle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.player.subtitle.SubtitleCue
import app.dateutil.SubtitleStyle

/**
 * 字幕文字 View，通过在下层叠加一个描边用的 TextView 实现文字描边效果，字体大小和颜色取自 [SubtitleStyle]。
 */
internal class SubtitleTextViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), SubtitleRenderer {

    private var typeface: Typeface? = null

    private val borderEnabled = true
    private var borderColor: Int = Color.parseColor("#000000")
    private var borderWidth: Int = DensityUtils.dp2px(context, 1.5f)
    /**
     * Never added to a view hierarchy. It is measured, laid out and drawn only through this view's
     * overrides, and it is built from the same attrs so its base styling matches.
     */
    private var borderText: TextView = TextView(context, attrs, defStyleAttr)
    private var subtitles: List<SubtitleCue> = emptyList()
    private val textSubtitles = ArrayList<SubtitleCue>()

    init {
        configureBorderText()
    }

    override fun setFontSize(fontSize: Int) {
    }

    override fun setBold(bold: Boolean) {
    }

    override fun onVideoSizeChanged(videoSize: Point) {
    }

    override fun seekTo(position: Long) {
    }

    override fun onDraw(canvas: Canvas) {
        if (borderEnabled) {
            // Drawn before super so the fill lands on top of the stroked outline.
            borderText.draw(canvas)
        }

        super.onDraw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        if (borderEnabled) {
            // Receives the same bounds as this view, so both texts get the same width and wrap the
            // same way.
            borderText.layout(left, top, right, bottom)
        }

        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (borderEnabled) {
            postInvalidate()
            // Measured with the same specs so its line breaks match those of the visible text.
            borderText.measure(widthMeasureSpec, heightMeasureSpec)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun isSubtitlesEmpty(): Boolean {
        return subtitles.isEmpty()
    }

    fun updateTextSize() {
        if (borderEnabled) {
            // Both views take the same size, so the outline keeps following the fill glyphs.
            borderText.textSize = SubtitleStyle.textSize
        }
        textSize = SubtitleStyle.textSize
    }

    fun updateTextColor() {
        if (borderEnabled) {
            // The border keeps its fixed color, and only the fill follows SubtitleStyle.
            borderText.setTextColor(borderColor)
        }
        setTextColor(SubtitleStyle.textColor)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        if (borderEnabled) {
            borderText.layoutParams = params
        }
    }

    override fun updateSizeForVideo(isSmallScreen: Boolean) {

    }

    override fun setShadowEnabled(enabled: Boolean) {

    }

    /**
     * 设置字幕属性
     *
     * @param subtitles 字幕
     */
    fun setSubtitle(subtitles: List<SubtitleCue>?) {
        this.subtitles = subtitles ?: emptyList()
        updateSubtitles(this.subtitles)
    }

    private fun setBorderedText(text: CharSequence) {
        if (borderEnabled) {
            borderText.text = text
        }

        // always set on this view as well
        setText(text)
    }

    private fun configureBorderText() {
        if (borderEnabled) {
            val paint = borderText.paint
            // A stroke-only paint with round caps and joins draws just the glyph outlines at 1.5dp
            // width, with smooth corners.
            paint.setStrokeWidth(borderWidth.toFloat())
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeCap(Paint.Cap.ROUND)
            paint.setStrokeJoin(Paint.Join.ROUND)
            borderText.setTextColor(borderColor)
            borderText.setGravity(gravity)
            typeface?.apply {
                borderText.setTypeface(this)
            }
        }
    }

    // 只显示非位图字幕中的第一条
    private fun updateSubtitles(subtitles: List<SubtitleCue>) {
        // Cues are grouped by isBitmap, and the false group holds the text cues. For example,
        // [bitmap, text A, text B] shows A, and a list of only bitmaps shows empty text.
        val subtitleGroups = subtitles.groupBy { it.isBitmap() }
        textSubtitles.clear()
        subtitleGroups.get(false)?.let {
            textSubtitles.addAll(it)
        }
        if (textSubtitles.isEmpty()) {
            setBorderedText("")
        } else {
            setBorderedText(textSubtitles.first().text)
        }
        // Redraws this view, which also repaints the border copy in onDraw.
        invalidate()
    }
}
