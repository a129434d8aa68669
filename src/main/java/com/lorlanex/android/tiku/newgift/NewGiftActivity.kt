package com.lorlanex.android.tiku.newgift

import com.lorlanex.android.tiku.ui.browse.BrowseActivity
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity

/**
 * The newcomer gift's page: a browser page whose "claim" link (app://share with from=xinrenlibao)
 * opens the gift's goods, where a free goods is claimed.
 */
class NewGiftActivity : BrowseActivity() {

    fun receiveGift(groupId: String?, goodsId: String?) {
        val id = goodsId?.toIntOrNull() ?: groupId?.toIntOrNull() ?: return
        GoodsDetailActivity.startSimple(this, id, "新人礼包", "领取礼包")
    }
}
