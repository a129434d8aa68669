/*
 * Holds one custom homework record read by Gson, each property bound to its JSON key; every
 * parameter has a default, so keys missing from the JSON fall back to zero, empty text or an empty
 * list.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CSProCustomHomeworkData(
    @SerializedName("endSubmitDate")
    val endSubmitDate: Long = 0,
    @SerializedName("productId")
    val productId: Long = 0,
    @SerializedName("homeworkId")
    val homeworkId: Long = 0,
    @SerializedName("homeworkQuestionIdList")
    val homeworkQuestionIdList: List<Any> = listOf(),
    @SerializedName("homeworkTitle")
    val homeworkTitle: String = "",
    @SerializedName("homeworkType")
    val homeworkType: Int = 0,
    @SerializedName("objId")
    val objId: Long = 0L,
    @SerializedName("status")
    val status: Int = 0
)
