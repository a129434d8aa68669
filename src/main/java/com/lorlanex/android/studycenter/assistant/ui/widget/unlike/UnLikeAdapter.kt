/*
 * Shows unlike reasons as a selectable RecyclerView list. Rows are inflated from UnLikeItemBinding
 * and wrapped in ReasonViewHolder, while selection state lives in the inherited mRequestData map
 * that clearSelection empties.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractSelectAdapter
import databinding.UnLikeItemBinding
import res.R

internal class UnLikeAdapter(context: Context) :
    AbstractSelectAdapter<UnlikeReasonModel, UnlikeReasonItem>(context) {

    fun clearSelection() {
        // Removing through the iterator empties the map while walking it, with no concurrent
        // modification error. Each value is unchecked before its entry is dropped, so a removed
        // item keeps no checked flag.
        val iterator = mRequestData.entries.iterator()
        while (iterator.hasNext()) {
            iterator.next().value.isChecked = false
            iterator.remove()
        }
    }

    override fun getItemResId(): Int {
        return R.id.unlike_reason_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UnLikeItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ReasonViewHolder(binding)
    }

}
