/*
 * Collects the raw replies behind a home tab's sections, one field each, so they can be written
 * out and read back. Three sections share the GoodsGroupRes type, so they are kept apart only by
 * which setter fills them. hasData() decides whether anything is worth writing, and it looks at
 * every field except saleBean.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.NewBannerRes;

/** The raw responses of a home tab, stored per category as JSON and read back to build the cached model. */
public class HomeCache {
    private NewBannerRes bannerRes;
    private CategoryAndIconListRes iconListRes;
    /**
     * Marked transient, so serializers that skip transient fields leave it out. Nothing in this
     * class assigns it; the class has a getter but no setter.
     */
    private transient ISaleBean saleBean;
    private HomeAdRes adRes;
    private HomeLiveListRes liveListRes;
    private GoodsGroupRes intentionGoodsRes;
    private GoodsGroupRes hotGoodsRes;
    private GoodsGroupRes recommendGoodsRes;
    private RecommendListRes recommendRes;
    private GoodsGroupRes goodsGroupRes;
    private GoodsGroupIdListRes goodsGroupIdRes;

    /** True when any section was kept; an empty cache is not written. */
    public boolean hasData() {
        // Ten fields are checked, and saleBean is not one of them, so a cache holding only a sale
        // bean counts as empty.
        return bannerRes != null || iconListRes != null || adRes != null || liveListRes != null
                || intentionGoodsRes != null || hotGoodsRes != null || recommendGoodsRes != null
                || recommendRes != null || goodsGroupRes != null || goodsGroupIdRes != null;
    }

    public NewBannerRes getBannerRes() {
        return bannerRes;
    }

    public void setBannerRes(NewBannerRes bannerRes) {
        this.bannerRes = bannerRes;
    }

    public CategoryAndIconListRes getIconListRes() {
        return iconListRes;
    }

    public void setIconListRes(CategoryAndIconListRes iconListRes) {
        this.iconListRes = iconListRes;
    }

    public ISaleBean getSaleBean() {
        return saleBean;
    }

    public HomeAdRes getAdRes() {
        return adRes;
    }

    public void setAdRes(HomeAdRes adRes) {
        this.adRes = adRes;
    }

    public HomeLiveListRes getLiveListRes() {
        return liveListRes;
    }

    public void setLiveListRes(HomeLiveListRes liveListRes) {
        this.liveListRes = liveListRes;
    }

    public GoodsGroupRes getIntentionGoodsRes() {
        return intentionGoodsRes;
    }

    public void setIntentionGoodsRes(GoodsGroupRes intentionGoodsRes) {
        this.intentionGoodsRes = intentionGoodsRes;
    }

    public GoodsGroupRes getHotGoodsRes() {
        return hotGoodsRes;
    }

    public void setHotGoodsRes(GoodsGroupRes hotGoodsRes) {
        this.hotGoodsRes = hotGoodsRes;
    }

    public GoodsGroupRes getRecommendGoodsRes() {
        return recommendGoodsRes;
    }

    public void setRecommendGoodsRes(GoodsGroupRes recommendGoodsRes) {
        this.recommendGoodsRes = recommendGoodsRes;
    }

    public RecommendListRes getRecommendRes() {
        return recommendRes;
    }

    public void setRecommendRes(RecommendListRes recommendRes) {
        this.recommendRes = recommendRes;
    }

    public GoodsGroupRes getGoodsGroupRes() {
        return goodsGroupRes;
    }

    public void setGoodsGroupRes(GoodsGroupRes goodsGroupRes) {
        this.goodsGroupRes = goodsGroupRes;
    }

    public GoodsGroupIdListRes getGoodsGroupIdRes() {
        return goodsGroupIdRes;
    }

    public void setGoodsGroupIdRes(GoodsGroupIdListRes goodsGroupIdRes) {
        this.goodsGroupIdRes = goodsGroupIdRes;
    }
}
