/*
 * Keeps one shared ReportStore per process, holding a single result listener and a list of
 * coupons. notifyListener forwards counts and error ids to the listener, if one is set. clear
 * drops the listener and empties the list. getInstance lazily returns the instance created in
 * SingletonHolder.
 */
package com.lorlanex.android.tiku.ui.report

import com.lorlanex.android.platform.model.CouponModel

class ReportStore private constructor() {

    private var listener: ReportListener? = null
    var items: MutableList<CouponModel> = java.util.ArrayList()

    fun notifyListener(correctCount: Int, totalCount: Int, errorIds: List<Long>?) {
        // Does nothing when no listener is set.
        listener?.onResult2(correctCount, totalCount, errorIds)
    }

    fun setListener(listener: ReportListener) {
        this.listener = listener
    }

    fun clear() {
        listener = null
        items.clear()
    }

    interface ReportListener {

        fun onResult2(correctCount: Int, totalCount: Int, errorIds: List<Long>?)
    }

    companion object {

        private val store: ReportStore by lazy {
            SingletonHolder.getInstance()
        }

        @JvmStatic
        fun getInstance(): ReportStore = store
    }

    private object SingletonHolder {

        private val instance = ReportStore()

        fun getInstance(): ReportStore = instance
    }
}
