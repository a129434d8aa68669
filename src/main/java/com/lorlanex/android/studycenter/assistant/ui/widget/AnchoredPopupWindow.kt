/*
 * A PopupWindow that closes when touched outside and can re-place itself against an anchor view
 * using the content size it last saw laid out. The layout listener only records that size; it
 * never moves the window itself. showCentered and showAlignedLeft first show the popup as a plain
 * drop-down at zero offset, then store the anchor, offsets and gravity. They call updatePosition
 * only when a positive size is already known, so on the very first show the popup stays at the
 * drop-down position. showBelowAnchor stores none of this state.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.yy.android.educommon.log.Logger

open class AnchoredPopupWindow(width: Int, height: Int) : PopupWindow(width, height) {
    private var anchorView: View? = null
    private var offsetX = 0
    private var offsetY = 0
    private var anchorAbove = false
    /**
     * Width and height start at -1, meaning no layout seen yet, so the show methods skip
     * repositioning.
     */
    private var contentWidth = -1
    private var contentHeight = -1
    private var gravity = Gravity.START

    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        contentWidth = right - left
        contentHeight = bottom - top
    }

    constructor() : this(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun setContentView(contentView: View?) {
        // The listener is detached from the previous content before attaching to the new one, so a
        // replaced view can no longer overwrite the recorded size.
        this.contentView?.removeOnLayoutChangeListener(layoutChangeListener)
        contentView?.addOnLayoutChangeListener(layoutChangeListener)
        isOutsideTouchable = true
        // 点击窗口外部时关闭
        setTouchInterceptor { view, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                true;
            } else {
                false;
            }
        };
        super.setContentView(contentView)
    }

    private fun updatePosition(width: Int, height: Int) {
        anchorView?.let { view ->
            var xoff = offsetX
            val anchorViewHeight = view.height
            // Both show methods set anchorAbove to false, so yoff starts at 0, the drop-down
            // position just below the anchor.
            var yoff = if (anchorAbove) {
                -height - anchorViewHeight
            } else {
                0
            }
            yoff += offsetY
            // Gravity holds one value, so at most one of the two horizontal shifts applies. For
            // example, an anchor 200 px wide and content 100 px wide adds 50 to xoff.
            if (gravity in listOf(Gravity.CENTER)) {
                xoff += (view.width - width) / 2
            }
            if (gravity in listOf(Gravity.CENTER_HORIZONTAL)) {
                xoff += (view.width - width) / 2
            }
            if (!anchorAbove && gravity in listOf(Gravity.CENTER)) {
                // For centered placement, yoff moves up by half the content height plus the anchor
                // height. With content 300 and anchor 100, yoff becomes offsetY - 250, which puts
                // the popup's middle level with the anchor's top.
                yoff += (0 - height/2 - view.height)
            }
            Logger.log(
                this,
                "keepon updatePosition yoff = $yoff height=$height anchorViewHeight = $anchorViewHeight"
            )
            super.update(
                view,
                xoff,
                yoff,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun showBelowAnchor(anchor: View, xOff: Int, yOff: Int) {
        showAsDropDown(anchor, xOff, yOff);
    }

    fun showCentered(anchor: View?, offsetX: Int, offsetY: Int) {
        // The popup is shown before the state is stored, so the window exists when updatePosition
        // calls update on it.
        showAsDropDown(anchor, 0, 0)
        anchorView = anchor
        this.offsetX = offsetX
        this.offsetY = offsetY
        anchorAbove = false
        gravity = Gravity.CENTER
        if (contentWidth > 0 && contentHeight > 0) {
            updatePosition(contentWidth, contentHeight)
        }
    }

    fun showAlignedLeft(anchor: View, offsetX: Int, offsetY: Int) {
        showAsDropDown(anchor, 0, 0)
        anchorView = anchor
        this.offsetX = offsetX
        this.offsetY = offsetY
        anchorAbove = false
        gravity = Gravity.CENTER_HORIZONTAL
        if (contentWidth > 0 && contentHeight > 0) {
            updatePosition(contentWidth, contentHeight)
        }
    }
}
