package com.velrono.data.server.vip.entity

/** The VIP goods group that a goods group belongs to, with the flags of its goods. */
class GoodsGroupVIPRelativeInfo {
    var goodsGroupsFlags: List<GoodsGroupsFlag> = emptyList()
    var vipGpid: Int = 0
    var hasBuyVIPCourse: Boolean = false
}
