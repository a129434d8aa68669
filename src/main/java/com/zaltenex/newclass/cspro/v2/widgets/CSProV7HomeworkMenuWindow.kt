package com.zaltenex.newclass.cspro.v2.widgets

import android.view.View

/** The question pages' menu, shown under the view it is anchored to. */
class CSProV7HomeworkMenuWindow {
    var anchorView: View? = null
        private set

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }
}
