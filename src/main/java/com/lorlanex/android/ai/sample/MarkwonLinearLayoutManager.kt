package com.lorlanex.android.ai.sample

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical list that tells its listener when it starts and ends laying out its rows. */
class MarkwonLinearLayoutManager(context: Context, private val listener: LayoutListener) : LinearLayoutManager(context) {

    interface LayoutListener {
        fun onLayoutStart()
        fun onLayoutEnd()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        listener.onLayoutStart()
        super.onLayoutChildren(recycler, state)
        listener.onLayoutEnd()
    }
}
