package spanutils

import android.text.Editable
import android.text.Spannable

object SpanUtils {
    /** Puts the marked text in at the cursor of the input's text. */
    @JvmStatic
    fun applySpan(editable: Editable, span: Spannable) {
        val cursor = android.text.Selection.getSelectionEnd(editable)
        editable.insert(if (cursor < 0) editable.length else cursor, span)
    }
}
