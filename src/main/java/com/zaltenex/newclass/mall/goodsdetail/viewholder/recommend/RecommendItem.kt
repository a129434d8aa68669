package com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend

/** A recommended goods group of the goods detail; the chosen one is selected. */
data class RecommendItem(
    val id: Long,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    var isSelected: Boolean = false,
)
