/*
 * Background-span highlighting for a Highlightable: createStoredBgSpan keeps each new span in
 * storedBgSpan so removeHighlight can later take off that same span.
 */
package app.highlight

import android.text.Spannable
import android.text.style.BackgroundColorSpan

interface SpanHighlightable : Highlightable {

    var isHighlightEnabled: Boolean

    fun newHighlightSpan(): BackgroundColorSpan {
        // Yellow background
        return BackgroundColorSpan(-256)
    }

    var storedBgSpan: BackgroundColorSpan?

    fun SpanHighlightable.createStoredBgSpan(): BackgroundColorSpan {
        storedBgSpan = newHighlightSpan()
        return storedBgSpan!!
    }

    fun removeHighlight(text: Spannable) {
        isHighlightEnabled = false
        // Read once so the null check and the removal use the same span.
        val span = storedBgSpan
        if (span != null) {
            text.removeSpan(span)
        }
    }
}
