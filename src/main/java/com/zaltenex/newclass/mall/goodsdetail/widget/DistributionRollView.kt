package com.zaltenex.newclass.mall.goodsdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem

/** The line over an ambassador's bottom bar that tells who recently earned; hidden with no entries. */
class DistributionRollView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setDataList(list: List<GoodsDetailDistributionRollItem>?) {
        visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        text = list?.joinToString("  ") { "${it.nickName ?: ""} ${it.content ?: ""}" } ?: ""
    }
}
