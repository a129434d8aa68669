package com.lorlanex.android.studycenter.assistant.data.response.goods

import com.lorlanex.android.platform.server.BaseRes
import com.velrono.data.server.entity.GoodsGroupListBean

/** The goods groups that buy the AI assistant for an exam. */
class GoodsGroupListRes : BaseRes() {
    var data: MutableList<GoodsGroupListBean>? = null
}
