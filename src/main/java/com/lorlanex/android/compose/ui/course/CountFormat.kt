package com.lorlanex.android.compose.ui.course

/**
 * 数量格式化 —— 1000 以内显示数字，1000-9999 走 k，≥10000 走 w
 * 例：1234 → "1.2k"；12345 → "1.2w"；987 → "987"
 */
fun formatCount(count: Int): String = when {
    // Zero and negative counts print unchanged as plain numbers.
    count < 1000 -> count.toString()
    count < 10000 -> String.format("%.1f", count / 1000.0) + "k"
    else -> String.format("%.1f", count / 10000.0) + "w"
}
