/*
 * View holder for a constraint item layout; its bind adds nothing beyond the base class.
 */
package ui.holder

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.ConstraintItemBinding

class ConstraintViewHolder(binding: ConstraintItemBinding) : BaseViewHolder2(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
    }
}
