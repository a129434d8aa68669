/*
 * Parses the input line by line. A line whose first token is a time code gives a time in
 * milliseconds, and each hex word on it is split into two 7-bit bytes. Control words drive the
 * loading buffer and the shown caption, while other bytes add characters to the loading buffer.
 * close turns the shown caption into a cue that ends at the given time.
 */
package com.lorlanex.android.player.subtitle.format

import com.lorlanex.android.player.subtitle.SubtitleCue
import java.io.InputStream

/**
 * Scenarist SCC (CEA-608 pop-on captions as hex byte pairs after a HH:MM:SS:FF time code at 29.97
 * frames a second): the loaded text shows from "end of caption" until "erase displayed memory" or
 * the next caption. Basic characters only.
 */
internal class SccParser : SubtitleParser {
    override fun parse(input: InputStream): List<SubtitleCue> {
        val cues = ArrayList<SubtitleCue>()
        val loading = StringBuilder()
        var shown: String? = null
        var shownAt = 0L
        fun close(at: Long) {
            shown?.let { if (it.isNotBlank()) cues.add(SubtitleCue(it, shownAt, at)) }
            shown = null
        }
        input.bufferedReader().forEachLine { line ->
            val parts = line.trim().split(Regex("\\s+"))
            val time = Regex("(\\d+):(\\d+):(\\d+)[:;.](\\d+)").matchEntire(parts[0]) ?: return@forEachLine
            val (h, m, s, f) = time.destructured
            // Each frame counts as 1001/30 ms, with truncating division: 00:00:01:15 gives 1000 +
            // 15 * 1001 / 30 = 1500 ms.
            val at = (h.toLong() * 3600 + m.toLong() * 60 + s.toLong()) * 1000 + f.toLong() * 1001 / 30
            var previous = ""
            for (word in parts.drop(1)) {
                val value = word.toIntOrNull(16) ?: continue
                val b1 = (value shr 8) and 0x7f
                val b2 = value and 0x7f
                if (b1 in 0x10..0x1f) {
                    // A control word repeated right after itself is skipped once, so a doubled
                    // code acts once, and a third copy acts again.
                    if (word == previous) {
                        previous = ""
                        continue
                    }
                    previous = word
                    when {
                        (b1 == 0x14 || b1 == 0x1c) && b2 == 0x20 -> loading.setLength(0)
                        (b1 == 0x14 || b1 == 0x1c) && b2 == 0x2c -> close(at)
                        (b1 == 0x14 || b1 == 0x1c) && b2 == 0x2f -> {
                            close(at)
                            shown = loading.toString().trim()
                            shownAt = at
                            loading.setLength(0)
                        }
                        // Other control words with a second byte from 0x40 upward start a new
                        // line, unless the buffer is empty or already ends in a line break.
                        b2 in 0x40..0x7f && loading.isNotEmpty() && !loading.endsWith("\n") -> loading.append('\n')
                    }
                } else {
                    previous = ""
                    if (b1 >= 0x20) loading.append(b1.toChar())
                    if (b2 >= 0x20) loading.append(b2.toChar())
                }
            }
        }
        // The last shown caption lasts to the end.
        close(Long.MAX_VALUE)
        return cues
    }
}
