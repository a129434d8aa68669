package span

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** The coloured counts of the memory cards' result lines. */
object MemoryCardSpanUtils {

    /** The count in the accent colour between its words, e.g. "2张记忆卡" + "未熟记". */
    @JvmStatic
    fun buildTypeSpan(count: String, type: String, suffix: String): CharSequence =
        SpannableStringBuilder().append(count, ForegroundColorSpan(Color.parseColor("#FF6E4A")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(type).append(suffix)

    /** "prefix count suffix", the count bold (when asked) at sizeSp. */
    @JvmStatic
    fun buildCountSpan(prefix: String, count: String, suffix: String, bold: Boolean, sizeSp: Int): CharSequence {
        val builder = SpannableStringBuilder(prefix)
        val start = builder.length
        builder.append(count)
        builder.setSpan(AbsoluteSizeSpan(sizeSp, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder.append(suffix)
    }
}
