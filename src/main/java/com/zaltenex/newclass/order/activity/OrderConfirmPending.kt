// Stand-in (qbank-home) while OrderConfirmActivity.java (mall-order) is out of the build: only the
// member the equity card tab calls, with the same extras. Delete this file when that file comes in.
package com.zaltenex.newclass.order.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

class OrderConfirmActivity : Activity() {
    companion object {
        @JvmStatic
        fun startOrderConfirmUpgrade(context: Context?, groupId: Int, goodsId: String?, upgradeCourse: Boolean, canUseCoupon: Boolean) {
            context?.startActivity(Intent(context, OrderConfirmActivity::class.java)
                .putExtra("extra_group_id", groupId).putExtra("extra_goods_id", goodsId)
                .putExtra("extra_upgrade_course", upgradeCourse).putExtra("extra_canUseCoupon", canUseCoupon))
        }
    }
}
