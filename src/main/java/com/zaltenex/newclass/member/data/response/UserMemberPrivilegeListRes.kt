/*
 * Server response whose member level list may be null; both presenters copy it into their model
 * only when isSuccessful holds.
 */
package com.zaltenex.newclass.member.data.response

import com.zaltenex.newclass.member.data.entity.MemberLevel
import com.lorlanex.android.platform.server.BaseRes

data class UserMemberPrivilegeListRes(
    val data: List<MemberLevel>?
) : BaseRes() {
    override fun toString(): String {
        return "UserMemberPrivilegeListRes(data=$data)"
    }
}
