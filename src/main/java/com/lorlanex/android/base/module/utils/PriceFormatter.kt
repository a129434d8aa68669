package com.lorlanex.android.base.module.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Prices and credits as the screens show them: at most two decimals, no trailing zeros. */
object PriceFormatter {

    @JvmStatic
    fun formatPrice(price: Double): String =
        BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun format(price: Double): String = formatPrice(price)

    @JvmStatic
    fun format(price: Float): String = formatPrice(price.toString().toDouble())

    @JvmStatic
    fun formatCredit(credit: Double): String = formatPrice(credit)
}
