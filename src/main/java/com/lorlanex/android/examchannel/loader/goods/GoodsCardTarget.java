/*
 * Glide target that binds a loaded goods group to a GoodsCardView. After binding, a group with a
 * time-limited activity is handed to the GoodsCardHelper. The helper gets its time limit and then
 * its timer is started. A failed load is only logged.
 */
package com.lorlanex.android.examchannel.loader.goods;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.goodscardview.GoodsCardHelper;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.yy.android.educommon.log.Logger;

import annotations.Nullable;

public class GoodsCardTarget extends CustomViewTarget<GoodsCardView, GoodsGroupListBean> {

    private final GoodsCardHelper goodsCardHelper;

    public GoodsCardTarget(GoodsCardView goodsCard, GoodsCardHelper goodsCardHelper) {
        super(goodsCard);
        this.goodsCardHelper = goodsCardHelper;

    }

    @Override
    public void onResourceReady(GoodsGroupListBean resource, Transition<? super GoodsGroupListBean>
            transition) {
        getView().bind(resource);

        // The limit is set before startTimer is called. A group without such an activity leaves
        // the helper untouched, so a timer started for an earlier group keeps running.
        if (resource.hasTimeLimitActivity()) {
            goodsCardHelper.setTimeLimit(resource);
            goodsCardHelper.startTimer();
        }
    }

    /**
     * Clearing leaves the card as it was last bound.
     */
    @Override
    protected void onResourceCleared(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable @Nullable Drawable errorDrawable) {
        Logger.warn(this, "glide onLoadFailed: ");
    }
}
