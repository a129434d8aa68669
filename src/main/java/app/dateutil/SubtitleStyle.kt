package app.dateutil

import android.graphics.Color

/** The subtitle style every subtitle view reads: text size (sp) and colour. */
object SubtitleStyle {
    @JvmField
    var textSize: Float = 14f
    @JvmField
    var textColor: Int = Color.WHITE
}
