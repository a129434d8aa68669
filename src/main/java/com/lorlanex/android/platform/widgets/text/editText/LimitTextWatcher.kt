/*
 * Cuts text longer than maxLength back to its first maxLength characters and reports that to the
 * listener. Otherwise it passes the text and the start of the change to onLimitedTextChanged.
 */
package com.lorlanex.android.platform.widgets.text.editText

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps an input at most maxLength characters: longer text is cut back and the listener told. */
abstract class LimitTextWatcher(
    private val maxLength: Int,
    private val editText: EditText,
    private val listener: Listener?
) : TextWatcher {

    private var start = 0

    interface Listener {
        fun onMaxLengthExceeded(maxLength: Int)
    }

    abstract fun onLimitedTextChanged(text: Editable, start: Int)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this.start = start
    }

    override fun afterTextChanged(s: Editable) {
        if (s.length > maxLength) {
            // Example: with maxLength 10, a paste that makes 13 characters loses the last 3.
            // Deleting inside afterTextChanged runs this watcher again on the shortened text, so
            // onLimitedTextChanged still sees it, with start at maxLength.
            s.delete(maxLength, s.length)
            listener?.onMaxLengthExceeded(maxLength)
            return
        }
        onLimitedTextChanged(s, start)
    }
}
