/*
 * Holds a paper's submission comparison figures read by Gson; apart from paperId, each figure is
 * kept as a string defaulting to "0", so numeric use needs parsing first.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CSProPaperSubmitCompareInfoData {
    @SerializedName("paperId")
    var paperId: Int = 0
    @SerializedName("averageScore")
    var averageScore: String = "0"
    @SerializedName("greatThanPercent")
    var greatThanPercent: String = "0"
    @SerializedName("score")
    var score: String = "0"
    @SerializedName("submitCount")
    var submitCount: String = "0"
    @SerializedName("totalScore")
    var totalScore: String = "0"
}
