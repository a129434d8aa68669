package taskstat;

import android.content.Context;

/** Statistics of the daily tasks (e.g. a community share and its credit). Analytics calls do nothing here. */
public final class DailyTaskStat {

    private DailyTaskStat() {
    }

    public static void report(Context context, String taskGroup, String taskName, int credit) {
    }
}
