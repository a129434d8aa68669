/*
 * Glide target that delivers a goods group to a recommendation goods card. It first stores the
 * group on the RecommendCardModel held in the view's cardModel tag, then binds the view. For a
 * group with a time-limited activity, it sets the limit on the GoodsCardHelper before starting its
 * timer.
 */
package com.lorlanex.android.examchannel.loader.goods;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.examchannel.ExamChannelConstants;
import com.lorlanex.android.examchannel.model.RecommendCardModel;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;
import com.lorlanex.android.goodscardview.GoodsCardHelper;

import io.reactivex.annotations.Nullable;

public class RecommendGoodsCardTarget extends CustomViewTarget<HomeRecommendGoodsCardView, GoodsGroupListBean> {

    private final GoodsCardHelper goodsCardHelper;

    public RecommendGoodsCardTarget(HomeRecommendGoodsCardView goodsCard,
                                    GoodsCardHelper goodsCardHelper) {
        super(goodsCard);
        this.goodsCardHelper = goodsCardHelper;
    }


    @Override
    public void onResourceReady(
            GoodsGroupListBean resource, Transition<? super GoodsGroupListBean> transition) {
        // The view must already carry a RecommendCardModel under this tag key; without it, setData
        // throws a NullPointerException before the view is bound.
        RecommendCardModel tag = (RecommendCardModel) getView().getTag(ExamChannelConstants.ViewTagKeys.cardModel);
        tag.setData(resource);
        getView().bind(resource);

        if (resource.hasTimeLimitActivity()) {
            goodsCardHelper.setTimeLimit(resource);
            goodsCardHelper.startTimer();
        }
    }

    /**
     * Clearing resets neither the card nor the stored model.
     */
    @Override
    protected void onResourceCleared(@androidx.annotation.Nullable @Nullable Drawable placeholder) {

    }

    /**
     * Failures are silent here: nothing is logged and the view does not change.
     */
    @Override
    public void onLoadFailed(@androidx.annotation.Nullable @Nullable Drawable errorDrawable) {

    }
}
