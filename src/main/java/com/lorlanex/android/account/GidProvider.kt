package com.lorlanex.android.account

/** The goods a signed-out user asked to join (a training camp), kept until the sign-in is done. */
object GidProvider {
    var goodsId = 0
        private set

    fun saveGoodsId(goodsId: Int) {
        this.goodsId = goodsId
    }
}
