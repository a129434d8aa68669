package textspan

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

/** Marks text that the assistant put into the input (a quote or recognised speech), so it can be told from typed text. */
class TextSpan(private val text: String) {
    fun build(): Spannable {
        val spannable = SpannableString(text)
        spannable.setSpan(this, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
