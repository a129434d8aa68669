package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velrono.data.server.entity.GoodsGroupListBean

/** A goods group with free trial lessons, on the channel's home: its name. */
class HomeMallTrailGoodsCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bind(goods: GoodsGroupListBean) {
        text = goods.name
    }
}
