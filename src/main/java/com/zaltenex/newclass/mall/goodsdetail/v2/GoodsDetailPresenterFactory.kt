package com.zaltenex.newclass.mall.goodsdetail.v2

/** Makes the goods detail's recommendations tab. */
object GoodsDetailPresenterFactory {

    @JvmStatic
    fun build(): GoodsDetailRecommendFragment = GoodsDetailRecommendFragment.newInstance()
}
