package goodsevent;

import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean;

/** The room's signal: the goods group the teacher is explaining now (null: none). */
public class GoodsGroupEvent {
    private final GoodsGroupListBean groupListBean;

    public GoodsGroupEvent(GoodsGroupListBean groupListBean) {
        this.groupListBean = groupListBean;
    }

    public GoodsGroupListBean getGroupListBean() {
        return groupListBean;
    }
}
