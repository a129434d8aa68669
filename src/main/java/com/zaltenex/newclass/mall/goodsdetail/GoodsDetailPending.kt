// Stand-in (qbank-home) while GoodsDetailActivity.java (mall-order) is out of the build: only the
// member the home shell calls, which opens the goods detail that is in the build (V2, by its route).
// Delete this file when that file comes in.
package com.zaltenex.newclass.mall.goodsdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.drouter.api.DRouter

open class GoodsDetailActivity : Activity() {
    companion object {
        @JvmStatic
        fun startSimple(context: Context, goodsId: Int, belongPage: String?, belongSeat: String?) {
            val request = DRouter.build("/goodsCourseDetailActV2").setActivityFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            request.extra.putInt("extra_group_id", goodsId)
            request.extra.putString("extra_belong_page", belongPage)
            request.extra.putString("extra_belong_seat", belongSeat)
            request.start(context)
        }
    }
}
