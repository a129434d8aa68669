/*
 * Clickable text span tied to a tag node and a start..end range. A click calls E0 with the
 * negation of B0(), redraws the widget, notifies listener and sends a click event to Sensors Data.
 * Drawing then depends on B0() and A0(): the text is transparent, passed to a handler found
 * through callback, or painted a fixed blue.
 */
package app.htmlspan

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lorlanex.android.studycenter.memorycard.htmlspanner.SpanConfig
import com.lorlanex.android.studycenter.memorycard.htmlspanner.TagHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.htmlcleaner.E_2
import org.htmlcleaner.e0_2

/**
 * start, end, tagNode and callback are all replaceable through setters and are read at draw time,
 * so changes apply on the next redraw.
 */
class HqTagClickableSpan(
    private var start: Int,
    private var end: Int,
    private var tagNode: E_2,
    private var callback: SpanCallback
) : ClickableSpan() {

    /**
     * Optional. When null, a click only updates the node, redraws and tracks.
     */
    private var listener: ClickListener? = null

    /**
     * 获取Span起始位置
     */
    fun getStart(): Int = start

    /**
     * 获取Span结束位置
     */
    fun getEnd(): Int = end

    /**
     * 获取SPAN标签
     */
    fun getTagNode(): E_2 = tagNode

    /**
     * 获取点击监听器
     */
    fun getListener(): ClickListener? = listener

    /**
     * 获取回调接口
     */
    fun getCallback(): SpanCallback = callback

    /**
     * 设置Span起始位置
     */
    fun setStart(start: Int) {
        this.start = start
    }

    /**
     * 设置Span结束位置
     */
    fun setEnd(end: Int) {
        this.end = end
    }

    /**
     * 设置SPAN标签
     */
    fun setTagNode(tagNode: E_2) {
        this.tagNode = tagNode
    }

    /**
     * 设置点击监听器
     */
    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }

    /**
     * 设置回调接口
     */
    fun setCallback(callback: SpanCallback) {
        this.callback = callback
    }

    /**
     * 点击回调
     */
    interface ClickListener {

        fun onClick()

    }

    /**
     * SPAN回调
     */
    interface SpanCallback {

        /**
         * 获取SPAN构造器
         */
        fun createBuilder(): SpannableStringBuilder

        /**
         * 查找标签处理器
         */
        fun findSpanner(tagNode: e0_2): TagHandler?

    }

    /**
     * 监听点击事件
     */
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // 切换标签状态并重绘
        tagNode.E0(!tagNode.B0())
        // Invalidating makes updateDrawState run again and read the new B0() value.
        widget.invalidate()
        listener?.onClick()
        // Tracking runs last, after the listener returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    /**
     * 更新属性
     */
    override fun updateDrawState(ds: TextPaint) {
        // When B0() is false, the text is painted transparent: it still takes space and can still
        // be clicked.
        if (!tagNode.B0()) {
            ds.color = Color.TRANSPARENT
        } else {
            if (tagNode.A0() != null) {
                // If findSpanner returns null, nothing is applied and ds keeps its incoming color.
                val spanner = callback.findSpanner(tagNode)
                val builder = callback.createBuilder()
                // A new builder and SpanConfig are created on every draw and handed to the handler
                // with this span's start and end.
                val config = SpanConfig()
                spanner?.handleTagNode(tagNode, builder, start, end, config)
            } else {
                ds.color = Color.parseColor("#313CCA")
            }
        }
        // Underline is turned off in every branch.
        ds.isUnderlineText = false
    }

}
