/*
 * Event holding assist data set by the constructor, plus a public goods-detail field that starts
 * null and can be assigned afterwards.
 */
package event.model;

import com.zaltenex.edu.module.assist.AssistData;
import com.zaltenex.edu.module.teacherinfo.entity.GoodsLiveDetailBean;

import events.BaseEvent;

public class AssistDataEvent extends BaseEvent {
    public AssistData assistData;
    public GoodsLiveDetailBean goodsDetail;

    public AssistDataEvent(AssistData assistData) {
        this.assistData = assistData;
    }
}
