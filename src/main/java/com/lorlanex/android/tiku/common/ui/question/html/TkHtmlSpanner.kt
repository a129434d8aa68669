/*
 * Extends HtmlSpanner2 but registers none of its built-in handlers.
 */
package com.lorlanex.android.tiku.common.ui.question.html

import android.content.Context
import com.lorlanex.android.studycenter.memorycard.htmlspanner.HtmlSpanner2

class TkHtmlSpanner(context: Context) : HtmlSpanner2(context) {

    override fun registerBuiltInHandlers() {
        // Registers no built-in handlers.
    }
}
