package com.lorlanex.android.studycenter.data.csprov7.memorycard

import androidx.annotation.Keep
import com.lorlanex.android.platform.server.BaseRes

/** What a forgetting-curve review holds: the cards and the questions due again. */
@Keep
class ForgetReviewDetailIdsRes(
    var data: ForgetReviewDetailIdsInfo? = null
) : BaseRes() {

    @Keep
    class ForgetReviewDetailIdsInfo(
        var memoryCardIds: List<Long>? = null,
        var questionIds: List<Long>? = null
    )
}
