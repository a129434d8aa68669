package com.zaltenex.newclass.mall.goodsdetail.entity

import com.velrono.data.server.discover.entity.GoodsInfo

/** What the trial-lesson page asks the goods detail to do with the goods picked there: buy them, change the selection or study them. */
class GoodsDetailEventModel(
    val type: Int,
    val goodsList: List<GoodsInfo>?,
    val remainingMillis: Long? = 0L,
    val activityId: Long = 0L
) {
    companion object {
        const val buySelectedType = 1
        const val selectionType = 2
        const val specType = 3
    }
}
