package com.lorlanex.android.tiku.utils

import android.content.Context
import com.lorlanex.android.platform.stat.SensorsStat

/** The question bank's analytics events, sent through SensorsStat. */
object StatAgent {

    /** A view of an app channel (an entry of the second floor and the like). */
    @JvmStatic
    fun onAppChannel(
        context: Context?, channel: String?, extra: String?, url: String?, group: String?, type: String?,
        examIdName: String?, courseId: String?, source: String?, tag: String?
    ) {
        SensorsStat.onSensorsEvent(
            context, "appChannel", "channel", channel ?: "", "extra", extra ?: "", "url", url ?: "",
            "group", group ?: "", "type", type ?: "", "examIdName", examIdName ?: "", "courseId", courseId ?: "",
            "source", source ?: "", "tag", tag ?: ""
        )
    }

    /** A daily practice loaded: where it was opened from, its exam, subject and practice, the days clocked in, the reminder. */
    @JvmStatic
    fun oDayExerciseClick(
        context: Context?, fromPage: String?, secondCategoryId: String?, secondCategoryName: String?, categoryId: Int,
        categoryName: String?, homeworkId: Long, homeworkName: String?, daysCount: Int, clockRemind: Boolean
    ) {
        SensorsStat.onSensorsEvent(
            context, "dayExerciseClick", "fromPage", fromPage ?: "", "secondCategoryId", secondCategoryId ?: "",
            "secondCategoryName", secondCategoryName ?: "", "categoryId", categoryId.toString(),
            "categoryName", categoryName ?: "", "homeworkId", homeworkId.toString(), "homeworkName", homeworkName ?: "",
            "daysCount", daysCount.toString(), "clockRemind", clockRemind.toString()
        )
    }
}
