/*
 * Wraps the recommended items that the group view holder passes to its adapter.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend

data class RecommendGroupModel(
    private val recommendList: List<RecommendItem>
) {
    val items: List<RecommendItem>
        get() = recommendList
}
