/*
 * Binds each position of a sectioned list to an EntranceMessageViewHolder and tells the holder
 * where it sits inside its section. For each position it finds the section, that section's first
 * absolute position and its item count, then passes the index within the section and whether the
 * item is first or last.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder.bottom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter
import databinding.ItemEntranceMessageBinding

class EntranceSectionAdapter(
    var clickListener: View.OnClickListener? = null
) : SectionedAdapter() {

    /**
     * Example: in a section that starts at 4 with 3 items, position 6 gets index 2 and isFooter
     * true; the only item of a one-item section is both header and footer.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val section = getSectionForPosition(position)
        val positionForSection = getPositionForSection(section)

        //本段分页第一个位置
        val isHeader = positionForSection == position
        //本段分页个数
        val segmentPagers = mPairs[section].second!!.size
        //本段分页最后一个位置
        val isFooter = positionForSection + segmentPagers - 1 == position
        val item = getItem(position)
        holder.bindSection(item, position, position - positionForSection, isHeader, isFooter, segmentPagers)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val binding = ItemEntranceMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EntranceMessageViewHolder(binding, clickListener)
    }
}
