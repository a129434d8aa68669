package com.lorlanex.android.studycenter.response

/** A paper's subjective-answer review (read-over): its summary, and whether it was of another answer. */
class PaperReportReadOverStatusData(val paperReadOverSummary: String?, private val reviewedAnswerId: String?, private val currentAnswerId: String?) {
    fun isReviewedButNotCurrent(): Boolean = reviewedAnswerId != null && reviewedAnswerId != currentAnswerId
}
