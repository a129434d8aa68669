package report;

/** Records a failed request of the login screens in the app's log. */
public final class LogHelper {

    private LogHelper() {
    }

    public static void report(int code, String msg, int type) {
        logging.LogHelper.e(code, msg, type);
    }
}
