package stat;

import android.content.Context;

/** Analytics of the daily credit tasks: the analytics SDK is a stand-in, so these record nothing. */
public final class DailyTaskStat {

    private DailyTaskStat() {
    }

    public static void trackTaskReward(Context context, String taskGroup, String taskName, int credit) {
    }
}
