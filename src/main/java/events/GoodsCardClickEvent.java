package events;

import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

/**
 * A goods card of the live room's goods panel was tapped; the room opens its goods.
 */
public class GoodsCardClickEvent {
    public final GoodsGroupListBean bean;

    public GoodsCardClickEvent(GoodsGroupListBean bean) {
        this.bean = bean;
    }
}
