// Stand-in (qbank-home) while GoodsDetailActivity.java (mall-order) is out of the build: only the
// member the home shell calls. Delete this file when that file comes in.
package com.zaltenex.newclass.mall.goodsdetail

import android.app.Activity
import android.content.Context
import android.content.Intent

open class GoodsDetailActivity : Activity() {
    companion object {
        @JvmStatic
        fun startSimple(context: Context, goodsId: Int, belongPage: String?, belongSeat: String?) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java)
                .putExtra("goodsId", goodsId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
