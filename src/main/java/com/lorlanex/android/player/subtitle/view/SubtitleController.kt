/*
 * Hosts the subtitle text view in a constraint layout and passes player calls to a presenter,
 * which reports back through the callback overrides. Position updates, font size, style refreshes
 * and new subtitle streams go to the presenter, while cues arriving in onSubtitleEvent go straight
 * to the text view. On an orientation change, a text size is written into the shared SubtitleStyle
 * and then read back into the view. The presenter is attached at construction and detached in
 * release.
 */
package com.lorlanex.android.player.subtitle.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.DeviceUtils
import com.lorlanex.android.player.subtitle.SubtitleEvent
import com.lorlanex.android.player.subtitle.SubtitleType
import com.yy.android.educommon.log.Logger
import databinding.SubtitleViewBinding
import listener.SubtitleLifecycleListener
import app.dateutil.SubtitleStyle

internal class SubtitleController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SubtitleCallback, SubtitleLifecycleListener {

    private val presenter: SubtitlePresenter = SubtitlePresenter(context)

    private var subtitleView: SubtitleTextViewV2

    init {
        presenter.attach(this)
        val binding = SubtitleViewBinding.inflate(LayoutInflater.from(context), this)
        subtitleView = binding.subtitleView
    }

    fun setSubtitleVisible(visible: Boolean) {
        // GONE also removes the view from layout, so it takes no space while hidden.
        subtitleView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only detaches the presenter; the text already on screen stays as it is.
     */
    override fun release() {
        presenter.detach()
    }

    fun updateOrientation(context: Context) {
        val orientation = context.resources.configuration.orientation
        val isTablet = DeviceUtils.isTablet(context)
        Logger.info(this, "keepon onOrientationChange orientation=$orientation isTablet=$isTablet")
        // Landscape uses wider side margins and larger text: 23 on tablets and 18 elsewhere,
        // against 16 and 14 in portrait.
        if (Configuration.ORIENTATION_LANDSCAPE == context.resources.configuration.orientation) {
            (subtitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = DensityUtils.dp2px(context, 19f)
                leftMargin = DensityUtils.dp2px(context, 50f)
                rightMargin = DensityUtils.dp2px(context, 50f)
            }
            if (isTablet) {
                SubtitleStyle.textSize = 23f
            } else {
                SubtitleStyle.textSize = 18f
            }
            // Called after SubtitleStyle is written because updateTextSize reads the size from
            // that shared style.
            refreshTextSize()
        } else {
            (subtitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = DensityUtils.dp2px(context, 13.5f)
                leftMargin = DensityUtils.dp2px(context, 16.0f)
                rightMargin = DensityUtils.dp2px(context, 16.0f)
            }
            if (isTablet) {
                SubtitleStyle.textSize = 16f
            } else {
                SubtitleStyle.textSize = 14f
            }
            refreshTextSize()
        }
    }

    fun setFontSize(fontSize: Int) {
        presenter.setFontSize(fontSize)
    }

    override fun updatePosition(position: Long) {
        presenter.seekTo(position)
    }

    /**
     * Colors and text size are applied on the view directly, but a style refresh goes through the
     * presenter.
     */
    override fun refreshColors() {
        subtitleView.updateTextColor()
    }

    override fun onSubtitleEvent(subtitle: SubtitleEvent) {
        when (subtitle.type) {
            SubtitleType.TEXT -> {
                subtitleView.setSubtitle(subtitle.cues)
            }
            // Bitmap events are not drawn here. They only clear any text already shown and do
            // nothing when the list is already empty.
            SubtitleType.BITMAP -> {
                if (!subtitleView.isSubtitlesEmpty()) {
                    subtitleView.setSubtitle(null)
                }
            }
            else -> {
            }
        }
    }

    override fun onSubtitlePath(subtitlePath: String) {
    }

    override fun refreshTextSize() {
        subtitleView.updateTextSize()
    }

    override fun refreshStyle() {
        presenter.refreshStyle()
    }

    override fun addSubtitleStream(filePath: String, filePathExtensionName: String?) {
        Logger.info(this, "keepon addSubtitleStream filePath=$filePath filePathExtensionName=$filePathExtensionName")
        presenter.addSubtitleStream(filePath, filePathExtensionName)
    }
}
