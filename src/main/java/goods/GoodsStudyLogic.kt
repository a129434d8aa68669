package goods

/** Whether a paper is studied under a goods: a goods is named (its id is positive). */
object GoodsStudyLogic {
    @JvmStatic
    fun isGoodsValid(goodsId: Int): Boolean = goodsId > 0
}
