package com.velrono.data.server.vip.entity

/** A goods of a goods group with its product; hasBuyVIP is set once the user bought the product. */
data class GoodsGroupsFlag(
    val goodsId: Int = 0,
    val productId: Int = 0,
    val productType: Int = 0,
    val name: String? = null,
    val gpId: Int = 0,
    var hasBuyVIP: Boolean = false
)
