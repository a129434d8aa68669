/*
 * Server response with mutable, nullable member detail data; the member center presenter builds
 * one with null data in its detail chain.
 */
package com.zaltenex.newclass.member.data.response

import com.zaltenex.newclass.member.data.entity.MemberDetailInfo
import com.lorlanex.android.platform.server.BaseRes

data class MemberDetailInfoRes(
    var data: MemberDetailInfo?
) : BaseRes() {
    override fun toString(): String {
        return "MemberDetailInfoRes(data=$data)"
    }
}
