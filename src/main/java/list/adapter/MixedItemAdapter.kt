/*
 * Shows a RecyclerView list that mixes header, teacher and card rows. Each item's type() chooses
 * the view type, and onCreateViewHolder maps that type to a binding and a holder. A
 * refresh_follow_state payload rebinds only a teacher row's follow button instead of the whole
 * row.
 */
package list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter
import databinding.ItemCardBinding
import databinding.ItemHeaderBinding
import databinding.ItemTeacherBinding
import list.card.CardItemType
import list.card.CardViewHolder
import list.header.HeaderViewHolder
import list.header.MixedItemType
import live.teacher.TeacherItemModel
import live.teacher.TeacherViewHolder

class MixedItemAdapter(context: Context) : TypedRecycleViewAdapter(context) {

    override fun getItemViewType(position: Int): Int {
        // Every item must be a CouponModel. Any other object throws a ClassCastException here.
        return (getItem(position) as CouponModel).type()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. If the first payload is not
        // refresh_follow_state, or the holder is not a TeacherViewHolder, nothing is bound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (payloads[0] == "refresh_follow_state" && holder is TeacherViewHolder) {
                val item = getItem(position) as CouponModel?
                if (item is TeacherItemModel) {
                    holder.bindFollowButton(item.teacherInfo.author)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A type() value that matches none of the three branches throws a RuntimeException, so
        // each new item type needs its own branch here.
        when {
            viewType == MixedItemType.HEADER.type -> {
                val viewBinding = ItemHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return HeaderViewHolder(viewBinding)
            }
            viewType == TeacherItemModel.TYPE_TEACHER -> {
                val viewBinding = ItemTeacherBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return TeacherViewHolder(viewBinding)
            }
            viewType == CardItemType.CARD.type -> {
                val viewBinding = ItemCardBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return CardViewHolder(viewBinding)
            }
            else -> throw RuntimeException("not support itemType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
    }

}
