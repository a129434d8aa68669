package com.zaltenex.newclass.mall.liveinfo.widget

import com.google.android.material.appbar.AppBarLayout

/** Tells its listener when the detail's app bar is fully expanded or fully collapsed. */
class GoodsDetailLiveInfoView : AppBarLayout.OnOffsetChangedListener {

    interface Listener {
        fun onExpanded()
        fun onLoadStart()
        fun onCollapsed()
        fun onLoadFailed()
        fun onTitleCollapsed()
    }

    /** The credit goods detail's listener: told when a live's remaining time has been synced. */
    interface GoodsDetailLiveInfoViewListener {
        fun onSyncRemainTimeFinish(liveId: Long)
    }

    private var listener: Listener? = null
    private var syncListener: GoodsDetailLiveInfoViewListener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setListener(listener: GoodsDetailLiveInfoViewListener?) {
        syncListener = listener
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            listener?.onExpanded()
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            listener?.onCollapsed()
        }
    }
}
