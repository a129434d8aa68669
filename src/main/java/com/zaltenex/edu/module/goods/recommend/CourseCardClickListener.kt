/*
 * Handles taps on the whole course card: it reads the GoodsGroupListBean from the tapped view's
 * tag and posts a GoodsCardClickEvent, then a LiveRoomClickEvent labelled "课程卡片", on the default
 * EventBus.
 */
package com.zaltenex.edu.module.goods.recommend

import android.view.View
import com.zaltenex.edu.base.model.GoodsGroupInfoModel
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import de.greenrobot.event.EventBus
import events.GoodsCardClickEvent
import tracking.LiveRoomClickEvent

internal object CourseCardClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let {
            // Views without a tag are ignored; a non-null tag must be a GoodsGroupListBean or the
            // cast throws.
            if (it.tag != null) {
                (it.tag as GoodsGroupListBean).run {
                    EventBus.getDefault().post(GoodsCardClickEvent(this))
                    LiveRoomClickEvent("LiveRoomBuyClick", "右下角课程卡片", "课程卡片", null, GoodsGroupInfoModel.getInstance(this)).let { event ->
                        EventBus.getDefault().post(event)
                    }
                }
            }
        }
    }
}
