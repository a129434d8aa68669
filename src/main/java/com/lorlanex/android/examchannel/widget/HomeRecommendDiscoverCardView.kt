package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.velrono.data.server.mall.response.RecommendDetailRes

/** A discover card of the channel's recommend list, at its position, with its loaded detail. */
class HomeRecommendDiscoverCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var position = -1
        private set
    var detail: RecommendDetailRes.DataBean? = null
        private set

    fun bind(position: Int, detail: RecommendDetailRes.DataBean) {
        this.position = position
        this.detail = detail
    }
}
