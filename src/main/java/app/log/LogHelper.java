package app.log;

import com.yy.android.educommon.log.Logger;

/** Records the player's failures (code, message and the source that failed) in the app's log. */
public final class LogHelper {

    private LogHelper() {
    }

    public static void reportError(int code, String msg, String source) {
        Logger.w("player", "error " + code + ": " + msg + " (" + source + ")");
    }
}
