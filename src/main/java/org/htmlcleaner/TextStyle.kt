package org.htmlcleaner

/** The style of a run of text; an invisible one is drawn transparent (BadgeSpan). */
class TextStyle(private val visible: Boolean = true) {
    fun isVisible(): Boolean = visible
}
