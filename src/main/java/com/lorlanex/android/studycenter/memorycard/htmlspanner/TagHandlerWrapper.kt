/*
 * Wraps a HeaderTagHandler so the HTML renderer can call it; apply passes the text range straight
 * to the handler.
 */
package com.lorlanex.android.studycenter.memorycard.htmlspanner

import android.text.Spannable
import com.lorlanex.android.studycenter.memorycard.widget.hanlder.HeaderTagHandler

/** A tag's handler as the HTML renderer takes it. */
class TagHandlerWrapper private constructor(private val handler: HeaderTagHandler) {
    fun apply(text: Spannable, start: Int, end: Int) = handler.apply(text, start, end)

    companion object {
        // The constructor is private, so wrap is the only way to build one.
        @JvmStatic
        fun wrap(handler: HeaderTagHandler): TagHandlerWrapper = TagHandlerWrapper(handler)
    }
}
