/*
 * Both methods open a screen through Router2. Each one builds a route, puts its arguments in as
 * extras under fixed keys, adds FLAG_ACTIVITY_NEW_TASK and navigates from the context it is given.
 */
package ebook.route

import router.Router2
import android.content.Context
import android.content.Intent
import com.lorlanex.android.service.ebook.EbookExtra

object EbookRouter {

    /**
     * 开启电子书列表页
     */
    fun openEbookList(context: Context, goodsId: Long, scheduleType: Int, goodsName: String) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, so callers may pass an application context.
        Router2.build("/ebookList")
            .putLong("extra_goods_id", goodsId)
            .putString("extra_goods_name", goodsName)
            .putInt("extra_schedule_type", scheduleType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(context)
    }

    /**
     * 打开电子书阅读
     */
    fun openEbookReader(context: Context, bookPath: String, ebookExtra: EbookExtra) {
        // EbookExtra goes in through putSerializable, so it must stay Serializable to be carried
        // in this extra.
        Router2.build("/ebookReader")
            .putString("extra_epub_path", bookPath)
            .putSerializable("extra_ebook", ebookExtra)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(context)
    }
}
