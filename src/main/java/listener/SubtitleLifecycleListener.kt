package listener

import com.lorlanex.android.player.subtitle.SubtitleEvent

/** Told by the subtitle presenter what to show, and which file it loaded. */
interface SubtitleLifecycleListener {
    fun onSubtitleEvent(subtitle: SubtitleEvent)
    fun onSubtitlePath(subtitlePath: String)
}
