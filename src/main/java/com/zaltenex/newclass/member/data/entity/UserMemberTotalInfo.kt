/*
 * Holds a member's combined data (member detail, privilege detail, user info and two Int fields)
 * and prints every field in toString.
 */
package com.zaltenex.newclass.member.data.entity

data class UserMemberTotalInfo(
    val hqAnn: Int,
    val memberInfo: MemberDetailInfo,
    val privilegeDetail: MemberPrivilege,
    val userAnn: Int,
    val userInfo: UserInfo
) {
    override fun toString(): String {
        return "UserMemberTotalInfo(hqAnn=$hqAnn, memberInfo=$memberInfo, privilegeDetail=$privilegeDetail, userAnn=$userAnn, userInfo=$userInfo)"
    }
}
