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

    /** A time left as "d天HH:mm:ss" (without the days when under one). */
    @JvmStatic
    fun formatCountdown(millis: Long): String {
        val seconds = millis / 1000
        val days = seconds / 86400
        val time = String.format("%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
        return if (days > 0) "${days}天$time" else time
    }

    @JvmStatic
    fun format(price: Float): String = formatPrice(price.toString().toDouble())

    @JvmStatic
    fun formatCredit(credit: Double): String = formatPrice(credit)
}
