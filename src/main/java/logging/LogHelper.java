/*
 * Formats a code and a message into one line on the app's Logger. report and e write at warn
 * level, recordLoginResult and recordEvent at info, and the two login methods use the tag "login".
 */
package logging;

import com.yy.android.educommon.log.Logger;

/** Records noteworthy outcomes (failed logins, odd states) in the app's log. */
public final class LogHelper {

    private LogHelper() {
    }

    public static void report(String tag, int code, String msg) {
        Logger.w(tag, "report " + code + ": " + msg);
    }

    /** type: 1 SMS code, 2 password. */
    public static void recordLoginResult(int code, String msg, int type) {
        // For example, (0, "ok", 2) logs "login result type 2, code 0: ok".
        Logger.i("login", "login result type " + type + ", code " + code + ": " + msg);
    }

    public static void e(int code, String msg, int type) {
        Logger.w("login", "login error type " + type + ", code " + code + ": " + msg);
    }

    public static void recordEvent(String event, int code, String msg) {
        Logger.i("event", event + " " + code + ": " + msg);
    }
}
