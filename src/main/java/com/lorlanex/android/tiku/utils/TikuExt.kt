/*
 * Small helpers: lenient JSON and number parsing that fall back instead of throwing, number
 * formatting that drops a trailing .0, and refresh-layout finishing keyed on whether another page
 * exists.
 */
package com.lorlanex.android.tiku.utils

import com.google.gson.Gson
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout
import com.lorlanex.android.tiku.msgcenter.model.MsgItem
import kotlin.math.floor

fun <T> getJson(str: String?, classOfT: Class<T>): T? {
    var json: T? = null
    // Null or empty input returns null without calling Gson; a parse exception is swallowed and
    // also yields null.
    if (str.isNullOrEmpty()) return null
    try {
        json = Gson().fromJson(str, classOfT)
    } catch (e: Exception) {
    }
    return json
}

//判断数值类型，如果是整数去 ‘.0',保留原数据
fun Double.getNeatString(): String {
    // Whole values print without a fraction: 3.0 gives "3", while 3.5 gives "3.5".
    return if (this == floor(this)) {
        this.toLong().toString()
    } else {
        this.toString()
    }
}

fun String.getSafeDouble(): Double {
    return try {
        this.toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        return 0.0;
    }
}

fun CustomSmartRefreshLayout.handleFinishLoadMoreData(hasNextPage: Boolean) {
    if (hasNextPage) {
        finishLoadMore()
    } else {
        finishLoadMoreWithNoMoreData()
    }
}

fun CustomSmartRefreshLayout.handleFinishRefreshData(hasNextPage: Boolean) {
    if (hasNextPage) {
        finishRefresh()
    } else {
        finishRefreshWithNoMoreData()
    }
}

fun MsgItem.handleIsEstimateScoreType(): Boolean {
    return false
}

fun String.getNeatString(): String {
    return try {
        // "2.50" parses to 2.5 and prints "2.5"; text that is not a number, such as "abc", comes
        // back unchanged.
        this.toDouble().getNeatString()
    } catch(e: Exception) {
        e.printStackTrace()
        this
    }
}
