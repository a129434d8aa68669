package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes

/** The report of a forgetting-curve review: how the cards and the questions went. */
@Keep
class ForgettingConsolidateReviewReportRes(
    var data: ReportInfo? = null
) : BaseRes() {

    @Keep
    class ReportInfo(
        var memoryCardNum: Int = 0,
        var rememberNum: Int = 0,
        var vagueNum: Int = 0,
        var forgetNum: Int = 0,
        var questionNum: Int = 0,
        var rightNum: Int = 0,
        var wrongNum: Int = 0
    )
}
