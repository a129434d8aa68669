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

    /** A tap on the trial lessons page's bottom bar (or its tip, or the end of a trial). */
    @JvmStatic
    fun sendBottomBarStat(
        context: Context, groupId: Int, groupName: String?, lessonLabel: String?, lessonIndex: Int, lessonName: String?,
        lessonId: Long, courseId: Int, courseName: String?, pageName: String?, actionName: String?
    ) {
        Logger.i("GoodsStatistics", "$pageName $actionName $groupId $lessonId")
    }

    /** A trial lesson started playing. */
    @JvmStatic
    fun sendPreListenStat(
        context: Context, groupId: Int, groupName: String?, lessonLabel: String?, lessonIndex: Int, lessonName: String?,
        lessonId: Long, courseId: Int, courseName: String?, pageName: String?, saleMode: String?,
        categoryId: Int, categoryName: String?
    ) {
        Logger.i("GoodsStatistics", "$pageName $saleMode $groupId $lessonId")
    }

    @JvmStatic
    fun trackTrialEntryClick(context: Context, groupId: Int, name: String?, page: String?, seat: String?) {
        Logger.i("GoodsStatistics", "trial entry $groupId $page $seat")
    }
}
