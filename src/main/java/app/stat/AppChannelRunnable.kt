/*
 * Runnable that sends a course's channel data to StatAgent.onAppChannel, converting type and
 * courseId to strings. Any Exception is caught and logged, so it does not reach the thread that
 * runs this task.
 */
package app.stat

import com.lorlanex.android.tiku.utils.StatAgent
import com.yy.android.educommon.log.Logger

class AppChannelRunnable(
    /**
     * 课程id
     */
    val courseId: Int,
    val source: String? = "",
    val type: Int,
    /**
     * 考试Id_考试名称
     */
    val examIdName: String,
    /**
     * channel
     */
    val channel: String?,
    /**
     * extra
     */
    val extra: String?,
    /**
     * group
     */
    val group: String?,
    /**
     * tag标签
     */
    val tag: String?,
) : Runnable {

    override fun run() {
        try {
            // The first argument is always null and the fourth always an empty string.
            StatAgent.onAppChannel(
                null, channel, extra, "", group, type.toString(), examIdName, courseId.toString(), source, tag
            )
        } catch (e: Exception) {
            Logger.e("TAG", "AppChannelRunnable onPageSelected:", e)
        }
    }
}
