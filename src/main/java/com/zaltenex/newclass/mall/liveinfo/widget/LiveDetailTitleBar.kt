/*
 * A horizontal bar built in code: back, a title that takes the remaining width, collect, and
 * share. Back and collect take their listeners directly. Share goes to the Callback's shareLive
 * while collapsed and a Callback is set, otherwise to the listener from
 * setOnShareClickClickListener. The share button shows when the bar is collapsed or shareVisible
 * is true, and both setters keep that rule.
 */
package com.zaltenex.newclass.mall.liveinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import livedetail.Callback

/**
 * The live detail's title bar: back, the title (shown once the header scrolls away), collect and
 * share. Collapsed, its share button goes to the screen's [Callback].
 */
class LiveDetailTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val backButton = Button(context).also { it.text = "返回" }
    private val titleView = TextView(context).also { it.gravity = Gravity.CENTER }
    private val collectButton = Button(context).also { it.text = "收藏" }
    private val shareButton = Button(context).also { it.text = "分享" }
    private var listener: Callback? = null
    private var shareClickListener: OnClickListener? = null
    private var collapsed = false

    init {
        orientation = HORIZONTAL
        addView(backButton)
        // Width 0 with weight 1 makes the title fill whatever the buttons leave.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(collectButton)
        addView(shareButton)
        // For example, collapsed with no Callback set falls through to shareClickListener, and
        // does nothing if that is null too.
        shareButton.setOnClickListener { v ->
            if (collapsed && listener != null) listener!!.shareLive() else shareClickListener?.onClick(v)
        }
    }

    fun setTitle(title: String, isShow: Boolean) {
        titleView.text = title
        // INVISIBLE keeps the title's space, so the buttons don't shift.
        titleView.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun setTitleAlpha(alpha: Float) {
        titleView.alpha = alpha
    }

    fun setOnBackClickClickListener(l: OnClickListener) = backButton.setOnClickListener(l)

    fun setOnShareClickClickListener(l: OnClickListener) {
        shareClickListener = l
    }

    fun setOnCollectClickListener(l: OnClickListener) = collectButton.setOnClickListener(l)

    fun setEnableCollectBtn(enable: Boolean) {
        collectButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setTitleBarListener(listener: Callback?) {
        this.listener = listener
    }

    fun setCollapsed(isCollapsed: Boolean) {
        collapsed = isCollapsed
        // For example, after setShareVisible(false), setCollapsed(true) shows share and
        // setCollapsed(false) hides it.
        shareButton.visibility = if (isCollapsed || shareVisible) View.VISIBLE else View.GONE
    }

    /**
     * Starts true, so share shows until a caller hides it.
     */
    private var shareVisible = true

    fun setShareVisible(visible: Boolean) {
        shareVisible = visible
        shareButton.visibility = if (collapsed || visible) View.VISIBLE else View.GONE
    }
}
