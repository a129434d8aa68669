package report;

/** Records a failed order step (type 2: creating the order) in the app's log. */
public final class ILiveReportManager {

    private ILiveReportManager() {
    }

    public static void report(int type, String msg) {
        com.yy.android.educommon.log.Logger.e("ILiveReportManager", "report " + type + ": " + msg);
    }
}
