/*
 * A title bar that inflates its own layout and gives the page its back, title and share controls.
 * The page drives it while scrolling. setBackgroundVisible swaps between a solid and a transparent
 * background, setScrollAlpha fades the title, and updateTitle sets the title's text and
 * visibility.
 */
package com.zaltenex.newclass.integration.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorlanex.android.platform.utils.DensityUtils
import com.zaltenex.newclass.integration.R

/**
 * The credit goods detail's title bar over its header: back, the title that shows once the header
 * has scrolled away, and share. It hides in full screen.
 */
class IntegrationTitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val backButton: View
    private val titleText: TextView
    private val shareButton: View

    init {
        LayoutInflater.from(context).inflate(R.layout.integration_title_bar, this, true)
        backButton = findViewById(R.id.title_back_button)
        titleText = findViewById(R.id.title_text)
        shareButton = findViewById(R.id.title_share_button)
    }

    /** Keeps the bar below the activity's status bar. */
    fun bindActivity(activity: Activity) {
        // Only the top padding changes, set to the status bar height, so calling this twice does
        // not add up.
        setPadding(paddingLeft, DensityUtils.getStatusBarHeight(activity), paddingRight, paddingBottom)
    }

    fun setOnBackClickClickListener(l: OnClickListener) = backButton.setOnClickListener(l)

    fun setOnShareClickClickListener(l: OnClickListener) = shareButton.setOnClickListener(l)

    fun setEnableShare(enable: Boolean) {
        // isEnabled also records whether share is allowed, and setRightMenuVisible reads it.
        shareButton.isEnabled = enable
        shareButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setRightMenuVisible(visible: Boolean) {
        // Once share is disabled, a request to show the menu keeps it GONE.
        shareButton.visibility = if (visible && shareButton.isEnabled) View.VISIBLE else View.GONE
    }

    fun setBackgroundVisible(visible: Boolean) {
        setBackgroundResource(if (visible) R.color.integration_title_bg_scrolled else android.R.color.transparent)
    }

    fun setScrollAlpha(alpha: Float) {
        titleText.alpha = alpha
    }

    fun updateTitle(title: String, show: Boolean) {
        // An empty title keeps the previous text. INVISIBLE keeps the title's space in the layout.
        if (title.isNotEmpty()) {
            titleText.text = title
        }
        titleText.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun enterFullScreen() {
        visibility = View.GONE
    }

    fun exitFullScreen() {
        visibility = View.VISIBLE
    }
}
