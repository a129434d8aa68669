package com.lorlanex.android.player.subtitle.format

import java.util.Locale

/**
 * Creates a [SubtitleParser] for one of the player-supported subtitle formats.
 *
 * Extension names are matched case-insensitively.
 */
object SubtitleFormatFactory {

    /**
     * Creates a parser for [pathExtension].
     *
     * @param pathExtension File extension such as `srt`, `ass`, or `vtt`; the value is converted to uppercase
     * with [Locale.ROOT] before matching.
     * @return A parser instance for known subtitle formats, or `null` for unknown/unsupported
     * extensions.
     */
    fun forExtension(pathExtension: String): SubtitleParser? {
        // Uppercasing with Locale.ROOT makes the match independent of the device locale. Each call
        // returns a new parser instance.
        return when (pathExtension.uppercase(Locale.ROOT)) {
            "SRT" -> SrtParser()
            "ASS" -> AssParser()
            "VTT" -> VttParser()
            "SCC" -> SccParser()
            "STL" -> StlParser()
            "XML" -> XmlParser()
            else -> null
        }
    }
}
