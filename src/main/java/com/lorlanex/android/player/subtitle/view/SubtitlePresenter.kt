/*
 * Holds the parsed cues and the set now shown. addSubtitleStream replaces the cues, clears the
 * shown set and reports both the empty set and the path. seekTo picks the cues active at a
 * position and notifies only when that set changes. Without an attached listener, events go
 * nowhere.
 */
package com.lorlanex.android.player.subtitle.view

import android.content.Context
import com.lorlanex.android.player.subtitle.SubtitleCue
import com.lorlanex.android.player.subtitle.SubtitleEvent
import com.lorlanex.android.player.subtitle.SubtitleType
import com.lorlanex.android.player.subtitle.format.SubtitleFormatFactory
import com.yy.android.educommon.log.Logger
import listener.SubtitleLifecycleListener
import java.io.File

/**
 * Loads a subtitle file with the parser of its format and tells the attached listener the cues of
 * each position the player reports.
 */
internal class SubtitlePresenter(private val context: Context) {
    private var listener: SubtitleLifecycleListener? = null
    private var cues: List<SubtitleCue> = emptyList()
    private var shown: List<SubtitleCue> = emptyList()
    private var fontSize = 0

    fun attach(listener: SubtitleLifecycleListener) {
        this.listener = listener
    }

    fun detach() {
        listener = null
    }

    fun setFontSize(fontSize: Int) {
        this.fontSize = fontSize
    }

    fun seekTo(position: Long) {
        // The start is inclusive and the end exclusive: a cue from 1000 to 3000 shows at 1000 and
        // at 2999, but not at 3000.
        val now = cues.filter { position >= it.startTime && position < it.endTime }
        // The lists compare element by element with data-class equality, so an unchanged set sends
        // nothing.
        if (now != shown) {
            shown = now
            refreshStyle()
        }
    }

    fun refreshStyle() {
        listener?.onSubtitleEvent(SubtitleEvent(SubtitleType.TEXT, shown))
    }

    /** The extension names the format; without one the file's own is used. */
    fun addSubtitleStream(filePath: String, extension: String?) {
        val file = File(filePath)
        val parser = SubtitleFormatFactory.forExtension(extension ?: file.extension)
        // A missing parser or file is logged and leaves the previous cues in place.
        if (parser == null || !file.isFile) {
            Logger.info(this, "keepon no subtitle parser or file for $filePath")
            return
        }
        cues = file.inputStream().use { parser.parse(it) }
        shown = emptyList()
        refreshStyle()
        listener?.onSubtitlePath(filePath)
    }
}
