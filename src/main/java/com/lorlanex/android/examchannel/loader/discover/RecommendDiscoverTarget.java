/*
 * Glide target that delivers loaded recommendation detail to a discover card view. On success it
 * first stores the data on the RecommendCardModel kept in the view's tag. It then binds the view
 * with the data and its position. A cleared request or a failed load leaves the view unchanged.
 */
package com.lorlanex.android.examchannel.loader.discover;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.lorlanex.android.examchannel.ExamChannelConstants;
import com.lorlanex.android.examchannel.model.RecommendCardModel;
import com.lorlanex.android.examchannel.widget.HomeRecommendDiscoverCardView;

import io.reactivex.annotations.Nullable;

public class RecommendDiscoverTarget extends CustomViewTarget<HomeRecommendDiscoverCardView, RecommendDetailRes.DataBean> {

    /**
     * Position handed to bind together with the data.
     */
    private final int position;

    public RecommendDiscoverTarget(HomeRecommendDiscoverCardView view, int position) {
        super(view);
        this.position = position;
    }

    @Override
    public void onResourceReady(RecommendDetailRes.DataBean resource, Transition<? super
            RecommendDetailRes.DataBean> transition) {
        // The view must already carry a RecommendCardModel under the cardModel tag key; without
        // it, setData throws a NullPointerException.
        RecommendCardModel model = (RecommendCardModel) getView().getTag(ExamChannelConstants.ViewTagKeys.cardModel);
        model.setData(resource);
        getView().bind(position, resource);
    }

    /**
     * Nothing is reset, so the view keeps its last bound data.
     */
    @Override
    protected void onResourceCleared(@androidx.annotation.Nullable @Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable @Nullable Drawable errorDrawable) {
    }
}
