/*
 * Shows a list of selectable roles as a nested two-column grid inside one chat message. bind
 * accepts either the role list content or a bean that wraps it. bindRoles pushes that data into a
 * RoleAdapter that is created once and reused across binds. Each cell is a RoleViewHolder that
 * receives this holder's click listener.
 */
package com.lorlanex.android.studycenter.assistant.ui.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.ai.viewholder.MessageViewHolder
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.assistant.data.response.RoleListRes
import com.lorlanex.android.studycenter.assistant.data.response.RoleMessageContentBean
import com.lorlanex.android.studycenter.assistant.data.response.message.MessageRoleListContent
import databinding.ItemQuestionBinding
import databinding.ItemRoleBinding

class RoleListViewHolder(
    val binding: ItemQuestionBinding,
    var listener: RoleViewHolder.OnRoleClickListener? = null
) : MessageViewHolder(binding.root) {
    init {
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
        // 13 dp goes to the right of left-column cells, and 14 dp goes above and below every cell.
        val spacing1 = DensityUtils.dpToPxInt(binding.recyclerView.context, 13f)
        val spacing2 = DensityUtils.dpToPxInt(binding.recyclerView.context, 14f)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing1, spacing2))
    }

    private fun bindRoles(role: MessageRoleListContent) {
        // Null data binds as an empty grid rather than keeping the old roles.
        val data = role.data ?: arrayListOf()
        val adapter = binding.recyclerView.adapter as? RoleAdapter
        if (adapter == null) {
            binding.recyclerView.adapter = RoleAdapter(data)
        } else {
            // The reused adapter has its whole list replaced, which is why it gets a full refresh
            // instead of item-level notifications.
            adapter.items = data
            adapter.notifyDataSetChanged()
        }
    }

    override fun bind(bean: Any?) {
        val role = bean as? MessageRoleListContent
            ?: (bean as? RoleMessageContentBean)?.role
        if (role != null) {
            bindRoles(role)
        }
    }

    private class ItemSpacingDecoration(
        private val rightSpacing: Int,
        private val verticalSpacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Even positions form the left column of the two-column grid. An unattached view
            // reports a position of -1, which falls to the else branch.
            if (position % 2 == 0) {
                outRect.right = rightSpacing
            } else {
                outRect.right = 0
            }
            outRect.bottom = verticalSpacing
            outRect.top = verticalSpacing
        }
    }

    /**
     * The class is inner, so each holder it creates takes the outer listener as it stands at that
     * moment.
     */
    inner class RoleAdapter(dataList: List<Any>) :
        RecyclerView.Adapter<RoleViewHolder>() {
        var items = dataList

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
            // Items that are not a Role leave the recycled cell showing whatever it had before.
            val bean = items[position] as? RoleListRes.Role ?: return
            holder.bind(bean)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RoleViewHolder {
            return RoleViewHolder(ItemRoleBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }

    }
}
