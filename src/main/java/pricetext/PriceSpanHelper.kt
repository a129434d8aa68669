package pricetext

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.lorlanex.android.base.module.utils.PriceFormatter

/** A price as the order pages show it: "¥" in a small size, the amount in a larger one (sp). */
object PriceSpanHelper {

    fun buildPriceSpan(signSize: Int, amountSize: Int, price: Double): CharSequence {
        val text = SpannableString("¥" + PriceFormatter.formatPrice(price))
        text.setSpan(AbsoluteSizeSpan(signSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(AbsoluteSizeSpan(amountSize, true), 1, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }
}
