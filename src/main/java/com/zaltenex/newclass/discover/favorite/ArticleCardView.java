/*
 * Frame layout for one article card that switches between a placeholder child and a content child,
 * and passes field binding to an attached BaseArticleViewHolder. Glide targets call bindArticle
 * when data arrives. If setViewHolder has not been called, binding only makes the content visible.
 */
package com.zaltenex.newclass.discover.favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.viewholder.BaseArticleViewHolder;

/**
 * 文章样式
 */
public class ArticleCardView extends FrameLayout implements ArticleView {

    /**
     * Both children are looked up in onFinishInflate and stay null if the layout lacks them, which
     * is why every visibility toggle checks for null.
     */
    private View placeholderView;
    private View contentView;
    /**
     * Does the real field binding; it may be null, in which case bindArticle only toggles
     * visibility.
     */
    private BaseArticleViewHolder viewHolder;

    public ArticleCardView(@NonNull Context context) {
        this(context, null);
    }

    public ArticleCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showContent() {
        if (placeholderView != null) {
            placeholderView.setVisibility(GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    public void showPlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(VISIBLE);
        }
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        placeholderView = findViewById(app.R.id.article_placeholder);
        contentView = findViewById(app.R.id.article_content);
        // Content starts visible; the placeholder appears only when showPlaceholder is called.
        showContent();
    }

    public void setViewHolder(BaseArticleViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void bindArticle(@NonNull ArticleInfo articleInfo) {
        // Any placeholder shown earlier is hidden as soon as an article arrives.
        showContent();
        if (viewHolder != null) {
            // The article is stored as the holder itemView's tag so code holding that view can
            // recover the bound article.
            viewHolder.itemView.setTag(articleInfo);
            // The list type comes from this view's tag under article_list_type, and the int cast
            // needs that tag set to an Integer before any article is bound.
            int articleListType = (int) getTag(app.R.id.article_list_type);
            viewHolder.bindData(articleInfo, articleListType);
        }
    }
}
