package com.lorlanex.android.tiku.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list's empty row (its view a LoadingDataStatusView); a click on it retries where a callback is given. */
class EmptyViewHolder(itemView: View, retryCallback: ((View) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
    init {
        if (retryCallback != null) {
            itemView.setOnClickListener { retryCallback(it) }
        }
    }
}
