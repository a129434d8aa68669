package util

import java.util.Locale

/** Sizes as people read them. */
object FormatUtils {

    /** Bytes as B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5KB". */
    fun formatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit])
    }
}
