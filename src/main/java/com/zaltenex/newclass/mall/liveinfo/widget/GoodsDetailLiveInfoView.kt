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

    /** The app bar's state as it moves: fully expanded or collapsed, moving either way, or standing between. */
    interface Callback {
        fun onCollapsed()
        fun onMiddle()
        fun onExpanded()
        fun onCollapsing()
        fun onExpanding()
    }

    private var listener: Listener? = null
    private var callback: Callback? = null
    private var lastOffset = 0

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
    private var syncListener: GoodsDetailLiveInfoViewListener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setListener(listener: GoodsDetailLiveInfoViewListener?) {
        syncListener = listener
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        callback?.let {
            when {
                verticalOffset == 0 -> it.onExpanded()
                Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> it.onCollapsed()
                verticalOffset < lastOffset -> it.onCollapsing()
                verticalOffset > lastOffset -> it.onExpanding()
                else -> it.onMiddle()
            }
        }
        lastOffset = verticalOffset
        if (verticalOffset == 0) {
            listener?.onExpanded()
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            listener?.onCollapsed()
        }
    }
}
