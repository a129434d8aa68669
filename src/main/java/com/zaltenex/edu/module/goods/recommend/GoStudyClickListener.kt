/*
 * Handles taps on the card's go-study text: it reads the GoodsGroupListBean from the tapped view's
 * tag and posts a GoodsCardClickEvent, then a LiveRoomClickEvent labelled "去学习", on the default
 * EventBus.
 */
package com.zaltenex.edu.module.goods.recommend

import android.view.View
import com.zaltenex.edu.base.model.GoodsGroupInfoModel
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import de.greenrobot.event.EventBus
import events.GoodsCardClickEvent
import tracking.LiveRoomClickEvent

internal object GoStudyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let {
            // Views without a tag are ignored; a non-null tag must be a GoodsGroupListBean or the
            // cast throws.
            if (it.tag != null) {
                (it.tag as GoodsGroupListBean).run {
                    EventBus.getDefault().post(GoodsCardClickEvent(this))
                    LiveRoomClickEvent("LiveRoomBuyClick", "右下角课程卡片", "去学习", null, GoodsGroupInfoModel.getInstance(this)).let { event ->
                        EventBus.getDefault().post(event)
                    }
                }
            }
        }
    }
}
