package com.zaltenex.newclass.member.data.entity

import com.velrono.data.server.entity.TypeUserCouponBeanList
import com.velrono.data.server.integration.entity.UserIntegration

/** What the member pages show: the levels, the user's membership, credits and coupons. */
class MemberDetailModel {
    var memberLevelList: List<MemberLevel>? = null
    var memberInfo: MemberDetailInfo? = null
    var userIntegration: UserIntegration? = null
    var couponData: TypeUserCouponBeanList? = null
}
