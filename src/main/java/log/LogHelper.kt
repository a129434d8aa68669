package log

import com.yy.android.educommon.log.YLog

/** The study center's log lines, on the app's log. */
object LogHelper {
    @JvmStatic
    fun d(tag: Any?, msg: String) = YLog.d(tag, msg)

    @JvmStatic
    fun w(tag: Any?, msg: String, t: Throwable?) = YLog.error(tag, msg, t)

    @JvmStatic
    fun e(tag: Any?, msg: String, t: Throwable?) = YLog.error(tag, msg, t)
}
