package com.lorlanex.android.studycenter.memorycard.htmlspanner

import android.content.Context
import com.lorlanex.android.tiku.utils.html.htmlspanner.HtmlSpanner

/**
 * The app's HTML-to-span converter for a context, with its tag handlers registered when it is made;
 * a subclass may register others in place of the built-in ones.
 */
open class HtmlSpanner2(val context: Context) : HtmlSpanner() {

    init {
        registerBuiltInHandlers()
    }

    /** The built-in handlers: the platform parser's own tags. */
    protected open fun registerBuiltInHandlers() {
    }
}
