/*
 * Formats each log record as one pipe-separated line of timestamp, short level name, tag and
 * message, and drops a single trailing newline from the message.
 */
package com.lorlanex.android.tiku.log

import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.flattener.Flattener2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("SimpleDateFormat")
class LogFlattener: Flattener2 {
    /**
     * Timestamps have millisecond precision and use the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    override fun flatten(timeMillis: Long, level: Int, tag: String?, msg: String?): CharSequence {
        // 去掉消息末尾的换行符
        val line = if (msg != null && msg.isNotEmpty() && msg.last() == '\n') {
            dateFormat.format(Date(timeMillis)) + "|" + LogLevel.getShortLevelName(level) + "|" + tag + "|" +
                msg.substring(0, msg.length - 1)
        } else {
            // A null tag or message is concatenated as the text null.
            dateFormat.format(Date(timeMillis)) + "|" + LogLevel.getShortLevelName(level) + "|" + tag + "|" + msg
        }
        return line
    }
}
