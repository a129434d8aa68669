/*
 * Character style that leaves the paint untouched and serves only to carry an HqTagNode, a start
 * and end position and a margin through a spanned text. The values are held in mutable fields and
 * read back through getters, so code scanning the spans can find and adjust them.
 */
package app.htmlspan

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.lorlanex.android.studycenter.memorycard.widget.HqTagNode

class TagNodeStyle(
    private var tagNode: HqTagNode,
    private var start: Int,
    private var end: Int,
    private var margin: Int,
    lineHeight: Int?
) : CharacterStyle() {


    /**
     * 获取边距
     */
    fun getMargin(): Int = margin

    /**
     * 获取结束位置
     */
    fun getEnd(): Int = end

    /**
     * 获取开始位置
     */
    fun getStart(): Int = start

    /**
     * 获取标签
     */
    fun getTagNode(): HqTagNode = tagNode

    /**
     * 不修改绘制状态
     */
    override fun updateDrawState(paint: TextPaint?) {

    }

    /**
     * 设置边距
     */
    fun setMargin(margin: Int) {
        this.margin = margin
    }

    /**
     * 设置结束位置
     */
    fun setEnd(end: Int) {
        this.end = end
    }

    /**
     * 设置开始位置
     */
    fun setStart(start: Int) {
        this.start = start
    }

    /**
     * 设置标签
     */
    fun setTagNode(tagNode: HqTagNode) {
        this.tagNode = tagNode
    }

}
