package com.zaltenex.newclass.mall.stat

import android.content.Context
import com.yy.android.educommon.log.Logger

/** The goods detail's events for the statistics: written to the log. */
object GoodsStatistics {
    @JvmStatic
    fun trackGoodsSelect(
        context: Context, groupId: Int, name: String?, secondCategory: Int, categoryName: String?,
        originPrice: Double, salePrice: Double, teacherIds: String?, teacherNames: String?, tabIndex: Int,
        purchaseMode: Boolean, goodsIds: List<Int>?, goodsNames: List<String>?, goodsAliases: List<String>?,
        scrollPosition: Int, boughtCount: Int, limit: Int, remainingTime: String?, courseType: String?, preCourse: String?
    ) {
        Logger.i("GoodsStatistics", "select $groupId $goodsIds $salePrice")
    }

    @JvmStatic
    fun trackTrialEntryClick(context: Context, groupId: Int, name: String?, page: String?, seat: String?) {
        Logger.i("GoodsStatistics", "trial entry $groupId $page $seat")
    }
}
