/*
 * Each registered tag is handled in three steps: Html reports it once it is opened, the handler
 * notes the offset where its text starts, and at the closing tag the registered handler is applied
 * over the range up to the current end, followed by a line break.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.lorlanex.android.studycenter.memorycard.htmlspanner.TagHandlerWrapper
import org.xml.sax.XMLReader

/** Renders an answer's HTML, its registered tags (the headings) through their handlers. */
class AssistantHtmlSpanner(private val context: Context) {
    private val handlers = mutableMapOf<String, TagHandlerWrapper>()

    fun registerHandler(tag: String, handler: TagHandlerWrapper) {
        handlers[tag] = handler
    }

    fun fromHtml(html: String): Spanned {
        // Registered tags are renamed so that Html hands them to the tag handler below.
        var source = html
        for (tag in handlers.keys) {
            source = source.replace("<$tag>", "<x-$tag>").replace("</$tag>", "</x-$tag>")
        }
        val starts = mutableMapOf<String, Int>()
        return SpannableStringBuilder(Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT, null) { opening: Boolean, tag: String, output: Editable, _: XMLReader ->
            val handler = handlers[tag.removePrefix("x-")] ?: return@fromHtml
            if (opening) {
                starts[tag] = output.length
            } else {
                // Without a recorded start, the range is empty at the current end; an inner tag of
                // the same name overwrites the start of the outer one.
                handler.apply(output as Spannable, starts.remove(tag) ?: output.length, output.length)
                output.append('\n')
            }
        })
    }
}
