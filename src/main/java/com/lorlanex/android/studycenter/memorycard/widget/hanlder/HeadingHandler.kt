/*
 * Styles a heading tag during HTML-to-span rendering: it takes the base style from TagHandler and
 * turns it into a bold block with a fixed text size and a bottom margin.
 */
package com.lorlanex.android.studycenter.memorycard.widget.hanlder

import android.content.Context
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.memorycard.htmlspanner.handlers.TagHandler
import com.lorlanex.android.studycenter.memorycard.htmlspanner.style.CssLength
import com.lorlanex.android.studycenter.memorycard.htmlspanner.style.Style

class HeadingHandler constructor(context: Context, val textSize: Float = 14f) : TagHandler() {

    /**
     * Both lengths are converted to pixels once, from the context given at construction, so later
     * density or font-scale changes don't reach this instance.
     */
    private val textSizeStyle = CssLength(DensityUtils.sp2px(context, textSize))
    private val marginBottomStyle = CssLength(DensityUtils.dp2px(context, 7f))

    override fun getStyle(): Style {
        val style = super.getStyle()
        // Each setter's result feeds the next, so the size, weight, display and margin are layered
        // onto the style that super returns.
        return style.setTextSize(textSizeStyle).setFontWeight(Style.FontWeight.BOLD).setDisplay(Style.DisplayStyle.BLOCK)
            .setMarginBottom(marginBottomStyle)
    }
}
