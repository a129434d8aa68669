package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.lorlanex.android.tiku.data.homework.PaperAdviceInfo

/**
 * The advice under a report, as the server gave it for the paper.
 */
class PaperSuggestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private var advice: PaperAdviceInfo? = null
    /** The page and the seat the advice is counted under. */
    var belongPage: String? = null
        private set
    var belongSeat: String? = null
        private set

    fun setBelongPageAndSeat(page: String, seat: String) {
        belongPage = page
        belongSeat = seat
    }

    fun setSuggestData(advice: PaperAdviceInfo) {
        this.advice = advice
    }

    /** Stops showing the advice when the page closes. */
    fun stopRefresh() {
        advice = null
    }
}
