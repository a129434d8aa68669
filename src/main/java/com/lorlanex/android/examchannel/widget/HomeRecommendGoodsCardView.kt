package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velrono.data.server.entity.GoodsGroupListBean

/** A recommended goods group of the channel's home: its name. */
class HomeRecommendGoodsCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bind(goods: GoodsGroupListBean) {
        text = goods.name
    }
}
