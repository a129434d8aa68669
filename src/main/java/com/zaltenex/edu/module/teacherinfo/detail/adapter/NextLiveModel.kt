/*
 * Carries one upcoming live lesson and an optional subscribe callback that takes the lesson id,
 * for NextLiveViewHolder.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import com.zaltenex.edu.module.teacherinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.platform.model.CouponModel

open class NextLiveModel(
    var liveDetailBean: GoodsLiveDetailBean,
    val onSubscribe: ((Int) -> Unit)? = null
) : CouponModel {
    override fun type(): Int {
        return 1
    }
}
