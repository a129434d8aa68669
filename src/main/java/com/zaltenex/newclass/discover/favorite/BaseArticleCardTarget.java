/*
 * Glide view target for BaseArticleCardView that hands a decoded ArticleInfo to bindArticle.
 * Clearing leaves the view unchanged, and failures are only logged.
 */
package com.zaltenex.newclass.discover.favorite;

import android.graphics.drawable.Drawable;


import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.yy.android.educommon.log.Logger;

/**
 * 文章样式及数据加载显示
 */
public class BaseArticleCardTarget extends CustomViewTarget<BaseArticleCardView, ArticleInfo> {

    public BaseArticleCardTarget(BaseArticleCardView view) {
        super(view);
    }

    /**
     * Left empty, so clearing the request does not reset the card.
     */
    @Override
    protected void onResourceCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(ArticleInfo resource, Transition<? super ArticleInfo> transition) {
        getView().bindArticle(resource);
    }

    /**
     * The error drawable is ignored; the view keeps whatever it showed before.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Logger.warn(this, "glide onLoadFailed: ");
    }
}
