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
}
