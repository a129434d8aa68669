package com.zaltenex.newclass.mall.goodsdetail.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The goods detail's title bar: back, the title, collect and share. Over the header picture it is
 * transparent with its buttons only; scrolling fades the title in.
 */
class GoodsDetailTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val backButton = Button(context).also { it.text = "返回" }
    private val titleView = TextView(context).also { it.gravity = Gravity.CENTER }
    private val collectButton = Button(context).also { it.text = "收藏" }
    private val shareButton = Button(context).also { it.text = "分享" }
    private var showShareGetIntegration = false
    private var headerStyle = false

    init {
        orientation = HORIZONTAL
        addView(backButton)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(collectButton)
        addView(shareButton)
    }

    fun showTitle(title: String?, isShow: Boolean) {
        titleView.text = title
        titleView.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun setOnBackClickClickListener(l: OnClickListener) = backButton.setOnClickListener(l)

    fun setOnShareClickClickListener(l: OnClickListener) = shareButton.setOnClickListener(l)

    fun setOnCollectClickListener(l: OnClickListener) = collectButton.setOnClickListener(l)

    fun setEnableCollectBtn(enable: Boolean) {
        collectButton.isEnabled = enable
    }

    fun setCollected(collected: Boolean) {
        collectButton.text = if (collected) "已收藏" else "收藏"
        collectButton.isSelected = collected
    }

    /** A channel package earns credits when shared; the share button says so. */
    fun setShowShareGetIntegration(show: Boolean) {
        showShareGetIntegration = show
    }

    fun refreshShareView() {
        shareButton.text = if (showShareGetIntegration) "分享得积分" else "分享"
    }

    /** The header's collapsed fraction, 0 to 1: the title shows once the header is half gone. */
    fun setScrollProgress(progress: Float) {
        if (headerStyle) {
            titleView.alpha = progress
            titleView.visibility = if (progress > 0.5f) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setHeaderButtonsVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.INVISIBLE
        backButton.visibility = v
        collectButton.visibility = v
        shareButton.visibility = v
    }

    /** Over the header picture: transparent, with no title until scrolled. */
    fun applyHeaderStyle(activity: Activity) {
        headerStyle = true
        setBackgroundColor(Color.TRANSPARENT)
        titleView.visibility = View.INVISIBLE
    }

    fun applyDefaultStyle(showTitle: Boolean) {
        headerStyle = false
        setBackgroundColor(Color.WHITE)
        titleView.alpha = 1f
        titleView.visibility = if (showTitle) View.VISIBLE else View.INVISIBLE
    }

    /** The video's full screen hides the bar; leaving it shows the bar again. */
    fun onEnterFullscreen() {
        visibility = View.GONE
    }

    fun onExitFullscreen() {
        visibility = View.VISIBLE
    }
}
