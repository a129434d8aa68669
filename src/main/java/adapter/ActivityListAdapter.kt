/*
 * Shows a list of study-material activities as rows of the home-operation item layout, one row per
 * activity name. The list is kept only in the data field and is swapped whole by setData, and each
 * row's click calls the lambda given to the constructor with that row's item.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes
import databinding.ItemHomeOperationBinding

/** The study-material activities of MaterialGroupListActivity, one name a row; a row click hands its activity on. */
class ActivityListAdapter(
    private val onItemClick: (ActivityListRes.DataBean.ListBean) -> Unit
) : RecyclerView.Adapter<ActivityListAdapter.Holder>() {

    private var data: List<ActivityListRes.DataBean.ListBean> = emptyList()

    /**
     * Keeps the given list object itself, without copying it, and redraws every row. Call this
     * whenever the list's contents change.
     */
    fun setData(list: List<ActivityListRes.DataBean.ListBean>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemHomeOperationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.binding.tvName.text = item.name
        // The listener is set again on each bind, so a recycled row always reports the item it
        // currently shows, not the one it showed before.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = data.size

    class Holder(val binding: ItemHomeOperationBinding) : RecyclerView.ViewHolder(binding.root)
}
