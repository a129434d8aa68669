/*
 * Server response whose non-null data carries a MemberCostRecordDetail; toString prints only that
 * payload and no inherited BaseRes state.
 */
package com.zaltenex.newclass.member.data.response

import com.zaltenex.newclass.member.data.entity.MemberCostRecordDetail
import com.lorlanex.android.platform.server.BaseRes

data class MemberCostRecordDetailRes(
    val data: MemberCostRecordDetail
) : BaseRes() {
    override fun toString(): String {
        return "MemberCostRecordDetailRes(data=$data)"
    }
}
