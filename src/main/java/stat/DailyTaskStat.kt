package stat

import android.content.Context

/** Analytics of the daily credit tasks: the analytics SDK is a stand-in here, so these record nothing. */
object DailyTaskStat {

    @JvmStatic
    fun trackTaskReward(context: Context, taskGroup: String?, taskName: String?, credit: Int) {}

    @JvmStatic
    fun track(context: Context, taskGroup: String?, taskName: String?, credit: Int) {}

    @JvmStatic
    fun recordShareTask(context: Context, taskGroup: String?, taskName: String?, credit: Int) {}

    @JvmStatic
    fun report(context: Context, taskGroup: String?, taskName: String?, credit: Int) {}

    @JvmStatic
    fun trackCreditExchange(context: Context, goodsType: Int, goodsId: Int, goodsName: String?, credit: Int) {}
}
