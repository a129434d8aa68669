package member.ui

import com.lorlanex.android.base.module.adapter.ModuleItem
import com.zaltenex.newclass.member.data.entity.MemberCostRecord

/** A row of the member points' changes. */
class CostRecordItem(record: MemberCostRecord) : ModuleItem<MemberCostRecord>(record)
