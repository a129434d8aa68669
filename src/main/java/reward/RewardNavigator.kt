package reward

import android.content.Context
import app.navigation2.PageNavigator

/** A gift reward's goods is claimed through an order of its own (page type 300, no coupon). */
object RewardNavigator {

    @JvmStatic
    fun open(context: Context, goodsId: Long, rewardId: Long) {
        PageNavigator.openOrderConfirm(context, 0, goodsId.toString(), false, 300)
    }
}
