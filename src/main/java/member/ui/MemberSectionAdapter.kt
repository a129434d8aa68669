/*
 * Drives the member page list through SectionedAdapter. Each section's view type picks a binding
 * and a view holder. Every bind passes the item's index inside its section and whether it is first
 * or last there. The adapter also implements SectionCallback, so section view holders can ask it
 * to redraw the privileges row. The handler and click listener are handed on to the holders that
 * need them.
 */
package member.ui

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.MemberBannerItemBinding
import binding.MemberHeaderItemBinding
import binding.MemberInfoItemBinding
import binding.MemberIntegrationItemBinding
import binding.MemberSectionItemBinding
import com.zaltenex.newclass.member.viewholder.MemberBannerViewHolder
import com.zaltenex.newclass.member.viewholder.MemberHeaderViewHolder
import com.zaltenex.newclass.member.viewholder.MemberInfoViewHolder
import com.zaltenex.newclass.member.viewholder.MemberIntegrationViewHolder
import com.zaltenex.newclass.member.viewholder.MemberSectionViewHolder
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter
import com.yy.android.educommon.log.Logger

/**
 * <pre>
 *     desc   : 会员页 Adapter
 * </pre>
 */
class MemberSectionAdapter(
        private val handler: Handler?,
        private val clickListener: View.OnClickListener? = null
) : SectionedAdapter(), SectionCallback {

    /**
     * Redraws only adapter position 1, and only when that position exists.
     */
    override fun refreshPrivileges() {
        Logger.warn(this, "keepon refreshCurrentPrivileges " + Thread.currentThread().name + " ")
        if (itemCount >= 2) {
            notifyItemChanged(1)
        }
    }

    /**
     * Example: a section starting at 3 with 4 items binds position 5 as index 2. It is neither
     * first nor last; position 6 is last.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val section = getSectionForPosition(position)
        val sectionStart = getPositionForSection(section)
        val isFirst = sectionStart == position
        // The section's list must be non-null here; !! throws otherwise.
        val itemCount = mPairs[section].second!!.size
        val isLast = sectionStart + itemCount - 1 == position
        holder.bindItem(getItem(position), position, position - sectionStart, isFirst, isLast, itemCount)
    }

    /**
     * View types are the MemberSectionModel constants, and any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        when (viewType) {
            MemberSectionModel.TYPE_HEADER -> {
                val binding = MemberSectionItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                // Passes this adapter as the SectionCallback.
                return MemberSectionViewHolder(parent.context, this, binding)
            }
            MemberSectionModel.TYPE_MEMBER_INFO -> {
                val binding = MemberIntegrationItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                return MemberIntegrationViewHolder(parent.context, binding)
            }
            MemberSectionModel.TYPE_BANNER -> {
                val binding = MemberHeaderItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return MemberHeaderViewHolder(binding)
            }
            MemberSectionModel.TYPE_INTEGRATION -> {
                val binding = MemberBannerItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                return MemberBannerViewHolder(binding, clickListener)
            }
            MemberSectionModel.TYPE_GOODS_COURSE -> {
                val binding = MemberInfoItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                return MemberInfoViewHolder(binding, handler)
            }
            else -> throw IllegalArgumentException("unSupport itemType $viewType")
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
