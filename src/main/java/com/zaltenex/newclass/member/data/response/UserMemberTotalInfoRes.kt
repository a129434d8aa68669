/*
 * Server response with a mutable, nullable UserMemberTotalInfo payload; toString prints only that
 * payload, not any BaseRes state.
 */
package com.zaltenex.newclass.member.data.response

import com.zaltenex.newclass.member.data.entity.UserMemberTotalInfo
import com.lorlanex.android.platform.server.BaseRes

data class UserMemberTotalInfoRes(
    var data: UserMemberTotalInfo?,
) : BaseRes() {
    override fun toString(): String {
        return "UserMemberTotalInfoRes(data=$data)"
    }
}
