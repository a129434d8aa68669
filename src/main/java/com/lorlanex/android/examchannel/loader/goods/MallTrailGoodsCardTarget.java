/*
 * Glide target that binds a loaded goods group to a HomeMallTrailGoodsCardView. When the group has
 * a time-limited activity, it then passes the group to the GoodsCardHelper and starts the helper's
 * timer. Clearing leaves the view as it is, and a failed load is only logged.
 */
package com.lorlanex.android.examchannel.loader.goods;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.examchannel.widget.HomeMallTrailGoodsCardView;
import com.lorlanex.android.goodscardview.GoodsCardHelper;
import com.yy.android.educommon.log.Logger;

import io.reactivex.annotations.Nullable;

public class MallTrailGoodsCardTarget extends CustomViewTarget<HomeMallTrailGoodsCardView, GoodsGroupListBean> {

    private final GoodsCardHelper goodsCardHelper;

    public MallTrailGoodsCardTarget(HomeMallTrailGoodsCardView mallTrailGoods, GoodsCardHelper goodsCardHelper) {
        super(mallTrailGoods);
        this.goodsCardHelper = goodsCardHelper;
    }

    @Override
    public void onResourceReady(GoodsGroupListBean resource, Transition<? super GoodsGroupListBean>
            transition) {
        getView().bind(resource);

        // A group without a time-limited activity never reaches the helper, so a timer started for
        // an earlier group is not stopped here.
        if (resource.hasTimeLimitActivity()) {
            goodsCardHelper.setTimeLimit(resource);
            goodsCardHelper.startTimer();
        }
    }

    /**
     * Nothing is reset on clear, so the card keeps its last bound data.
     */
    @Override
    protected void onResourceCleared(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable @Nullable Drawable errorDrawable) {
        Logger.warn(this, "glide onLoadFailed: ");
    }
}
