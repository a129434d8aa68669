package app.cards

import com.lorlanex.android.platform.poster.model.PosterElement

/** A card of a report's share poster, known by the key of its poster style. */
abstract class ReportCard : PosterElement {
    abstract fun getCardKey(): String
}
