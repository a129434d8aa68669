/*
 * Supplies the member cost-record list: every row, whatever its view type, is inflated from
 * CostRecordItemBinding and wrapped in a CostRecordViewHolder.
 */
package member.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.CostRecordItemBinding
import com.lorlanex.android.base.module.adapter.BaseModuleAdapter
import com.lorlanex.android.base.module.adapter.ModuleItem

class CostRecordAdapter(val context: Context) : BaseModuleAdapter<ModuleItem<*>>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false inflates against the parent for layout params but leaves attaching to
        // RecyclerView.
        val binding = CostRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CostRecordViewHolder(binding)
    }

}
