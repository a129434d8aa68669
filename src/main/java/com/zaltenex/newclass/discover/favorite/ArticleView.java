/*
 * Contract for views that display an ArticleInfo delivered by an article load.
 */
package com.zaltenex.newclass.discover.favorite;

import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;

/**
 * 图文view定义
 */
public interface ArticleView {
    void bindArticle(@Nullable ArticleInfo articleInfo);
}
