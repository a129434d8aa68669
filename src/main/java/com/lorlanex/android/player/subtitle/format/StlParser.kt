package com.lorlanex.android.player.subtitle.format

import com.lorlanex.android.player.subtitle.SubtitleCue
import java.io.InputStream

/**
 * EBU STL (Tech 3264): a 1024-byte general block whose disk format code names the frame rate
 * (STL25.01 / STL30.01), then 128-byte text blocks, each with its time code in and out (hours,
 * minutes, seconds, frames) and 112 bytes of text (0x8A a line break, 0x8F unused).
 */
internal class StlParser : SubtitleParser {
    override fun parse(input: InputStream): List<SubtitleCue> {
        val data = input.readBytes()
        if (data.size < 1024) return emptyList()
        val fps = if (String(data, 3, 8, Charsets.ISO_8859_1) == "STL30.01") 30 else 25
        fun time(offset: Int): Long {
            val h = data[offset].toInt() and 0xff
            val m = data[offset + 1].toInt() and 0xff
            val s = data[offset + 2].toInt() and 0xff
            val f = data[offset + 3].toInt() and 0xff
            return (h * 3600L + m * 60 + s) * 1000 + f * 1000L / fps
        }
        val cues = ArrayList<SubtitleCue>()
        var block = 1024
        while (block + 128 <= data.size) {
            val text = StringBuilder()
            for (i in block + 16 until block + 128) {
                val b = data[i].toInt() and 0xff
                when {
                    b == 0x8a -> if (text.isNotEmpty() && !text.endsWith("\n")) text.append('\n')
                    b in 0x20..0x7e || b >= 0xa0 -> text.append(b.toChar())
                }
            }
            // Comment blocks (comment flag 1) are not shown.
            if (data[block + 15].toInt() == 0 && text.isNotBlank()) {
                cues.add(SubtitleCue(text.toString().trim(), time(block + 5), time(block + 9)))
            }
            block += 128
        }
        return cues
    }
}
