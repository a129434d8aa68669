/*
 * Shows a channel icon list in an icon tab that keeps at least five items visible, and
 * reinitialises the tab on each bind.
 */
package com.lorlanex.android.tiku.ui.home.course

import com.lorlanex.android.examchannel.model.IChannelIcon
import com.lorlanex.android.examchannel.viewholder.BaseChannelViewHolder
import channelbinding.IconListBinding

class ChannelIconViewHolder(
    private val binding: IconListBinding,
    private val type: Int,
) : BaseChannelViewHolder(binding, type) {
    init {
        binding.channelIconTab.minVisibleItem = 5
    }

    override fun bind(data: Any?) {
        super.bind(data)
        // A null or non-List data makes this cast throw; the element type is not checked.
        data as List<IChannelIcon?>
        binding.channelIconTab.submitList(data, 1)
        binding.channelIconTab.init()
    }
}
