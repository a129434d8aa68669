// Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served here): a SmartRefreshLayout
// (the 1.x stand-in: the served 2.x layout stands on the old support library's
// NestedScrollingParent, which is not on the class path), with the member the app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /** Shows the page loading; with [refresh], as a pull does, so its refresh listener loads the first page again. */
    fun showLoading(refresh: Boolean = false) {
        if (refresh) autoRefresh()
    }
}
