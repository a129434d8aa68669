/*
 * Binds one unlike reason to its grid cell, showing its text and checked state.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import android.content.Context
import com.lorlanex.android.platform.adapter.ListItemViewHolder
import databinding.UnLikeItemBinding

class ReasonViewHolder(val binding: UnLikeItemBinding)
    : ListItemViewHolder<UnlikeReasonModel>(binding.root) {

    override fun onBindViewHolder(context: Context, item: UnlikeReasonModel, position: Int) {
        super.onBindViewHolder(context, item, position)
        binding.tvReason.text = item.model.content
        // The selected state is set on both the cell and the text, so state-based styling on
        // either follows isChecked.
        itemView.setSelected(item.model.isChecked)
        binding.tvReason.setSelected(item.model.isChecked)
    }
}
