/*
 * Extends a recommendation list item with an optional live detail object; the getter and setter
 * only read and write the nullable field, which starts as null until set.
 */
package app.live;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.response.RecommendListRes;

import org.jetbrains.annotations.Nullable;

/**
 * @description 推荐直播课单项，内涵直播数据
 */
public final class RecommendLiveItem extends RecommendListRes.DataBean {

    /**
     * 直播数据
     */
    @Nullable
    private GoodsLiveDetailBean liveDetail;

    @Nullable
    public final GoodsLiveDetailBean getLiveDetail() {
        return liveDetail;
    }

    public final void setLiveDetail(@Nullable GoodsLiveDetailBean liveDetail) {
        this.liveDetail = liveDetail;
    }
}
