/*
 * Media3SubtitleParser adapts media3's text parsers. Each parse builds a fresh media3 parser from
 * the factory, feeds it the whole stream as bytes, and turns every cue of every timed group into a
 * SubtitleCue. The four format classes only choose which media3 parser to use.
 */
package com.lorlanex.android.player.subtitle.format

import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser as Media3Parser
import com.lorlanex.android.player.subtitle.SubtitleCue
import java.io.InputStream

/** Reads the cues of one subtitle file format. */
interface SubtitleParser {
    fun parse(input: InputStream): List<SubtitleCue>
}

/** A format that media3 reads: its cues, in milliseconds. */
internal open class Media3SubtitleParser(private val parser: () -> Media3Parser) : SubtitleParser {
    override fun parse(input: InputStream): List<SubtitleCue> {
        val cues = ArrayList<SubtitleCue>()
        parser().parse(input.readBytes(), Media3Parser.OutputOptions.allCues(), Consumer<CuesWithTiming> { timed ->
            val end = if (timed.endTimeUs == androidx.media3.common.C.TIME_UNSET) Long.MAX_VALUE else timed.endTimeUs / 1000
            // Cues of one group share its times, and a cue without text gets an empty text.
            timed.cues.forEach { cue ->
                cues.add(SubtitleCue(cue.text ?: "", timed.startTimeUs / 1000, end, cue.bitmap != null))
            }
        })
        return cues
    }
}

internal class SrtParser : Media3SubtitleParser({ androidx.media3.extractor.text.subrip.SubripParser() })

internal class AssParser : Media3SubtitleParser({ androidx.media3.extractor.text.ssa.SsaParser() })

internal class VttParser : Media3SubtitleParser({ androidx.media3.extractor.text.webvtt.WebvttParser() })

/** TTML, the XML subtitle format. */
internal class XmlParser : Media3SubtitleParser({ androidx.media3.extractor.text.ttml.TtmlParser() })
