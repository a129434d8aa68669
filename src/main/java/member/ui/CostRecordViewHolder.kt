/*
 * Shows one MemberCostRecord row: the signed change amount, the remark and the formatted creation
 * date.
 */
package member.ui

import android.content.Context
import android.graphics.Color
import binding.CostRecordItemBinding
import com.zaltenex.newclass.member.data.entity.MemberCostRecord
import com.lorlanex.android.base.module.adapter.BaseModuleViewHolder
import com.lorlanex.android.platform.utils.DateUtils2

class CostRecordViewHolder(val binding: CostRecordItemBinding) : BaseModuleViewHolder<MemberCostRecord, CostRecordItem>(binding.root) {
    override fun bind(context: Context?, model: CostRecordItem, position: Int) {
        // The super call runs first; the rest reads model.data, so a row with null data keeps
        // whatever a recycled view last showed.
        super.bind(context, model, position)
        val record = model.data
        if (record != null) {
            // Type 1 is shown with a minus sign and type 0 with a plus sign, each in its own
            // colour. Any other type leaves the previous text and colour in place.
            if (record.type == 1) {
                binding.tvChangeAccount.setTextColor(Color.parseColor("#FF2A2C34"))
                binding.tvChangeAccount.text = "-" + record.changeAccount.toString()
            } else if (record.type == 0) {
                binding.tvChangeAccount.setTextColor(Color.parseColor("#FFFF830B"))
                binding.tvChangeAccount.text = "+" + record.changeAccount.toString()
            }
            binding.tvRemark.text = record.remark
            // DateUtils2.DATE_FORMAT formats createDate; the pattern is defined there.
            binding.tvCreateDate.text = DateUtils2.DATE_FORMAT.format(record.createDate)
        }
    }
}
