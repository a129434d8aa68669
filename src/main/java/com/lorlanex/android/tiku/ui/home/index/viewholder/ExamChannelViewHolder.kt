/*
 * Shows a home-list row for the exam channel that ExamChannelManager reports as current, not for
 * the row's own data, which only has to be an ExamChannelItem; with no current channel the content
 * is hidden, otherwise it is shown and bound through the base holder.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import com.lorlanex.android.examchannel.model.ExamChannelManager
import com.lorlanex.android.examchannel.viewholder.BaseExamChannelViewHolder
import com.lorlanex.android.tiku.ui.home.index.model.ExamChannelItem

import channelbinding.ItemExamChannelBinding

class ExamChannelViewHolder(val binding: ItemExamChannelBinding) :
    BaseExamChannelViewHolder(binding) {
    override fun bind(data: Any?) {
        if (data is ExamChannelItem) {
            val currentChannel = ExamChannelManager.getInstance().getCurrentChannel()
            if (currentChannel == null) {
                hideContent()
            } else {
                showContent()
                super.bind(currentChannel)
            }
        }
    }
}
